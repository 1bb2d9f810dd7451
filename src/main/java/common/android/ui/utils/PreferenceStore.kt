/*
 * Copies text to the clipboard as a plain-text clip with an empty label, and shows a short toast
 * for a string resource id.
 */
package common.android.ui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** Small UI helpers of the menu. */
object PreferenceStore {
    @JvmStatic
    fun copyText(clipboardManager: ClipboardManager, text: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", text))
    }

    @JvmStatic
    fun showToast(context: Context, message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
