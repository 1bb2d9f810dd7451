package app.core.core.core

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

object BrowserDialogs {
    /** A shown dialog takes nine tenths of the screen's width. */
    @JvmStatic
    fun setDialogSize(context: Context, dialog: Dialog) {
        val width = context.resources.displayMetrics.widthPixels * 9 / 10
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
