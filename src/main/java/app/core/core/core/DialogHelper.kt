package app.core.core.core

import android.app.Activity
import android.widget.EditText
import app.ui.dialog.BrowserDialog
import com.xxnxx.browser.vpn.R

object DialogHelper {
    /** A dialog with one text field, pre-filled, whose confirm button hands the text on. */
    @JvmStatic
    fun showInputDialog(activity: Activity, title: Int, hint: Int, value: String?, action: Int, callback: (String) -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.b5, null)
        val input = view.findViewById<EditText>(R.id.eh)
        input.setHint(hint)
        input.setText(value)
        val dialog = BrowserDialog.Builder(activity)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(action) { _, _ -> callback(input.text.toString()) }
            .show()
        BrowserDialogs.setDialogSize(activity, dialog)
    }
}
