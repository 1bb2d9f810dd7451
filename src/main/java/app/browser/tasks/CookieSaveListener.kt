package app.browser.tasks

import android.content.DialogInterface
import android.webkit.CookieManager
import android.widget.EditText
import util.core.core.StringDecoder

/**
 * Writes the edited cookie text back for the tab's URL when the dialog's save button is
 * pressed.
 */
class CookieSaveListener(val editTask: CookieEditTask, val input: EditText) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each piece of the split text is stored as its own cookie; pieces are not trimmed or
        // checked.
        val cookies = input.text.toString().split(StringDecoder.decode(-79379442235619L))

        for (cookie in cookies) {
            CookieManager.getInstance().setCookie(editTask.tab.url(), cookie)
        }
    }
}
