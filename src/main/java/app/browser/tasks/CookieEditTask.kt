/*
 * Shows the tab's cookie string in an editable dialog field and hands the edited text to
 * CookieSaveListener, which writes it back when the positive button is pressed.
 */
package app.browser.tasks

import android.content.Context
import android.webkit.CookieManager
import android.widget.EditText
import app.browser.core.view.WebViewController
import com.xxnxx.browser.vpn.R
import util.core.core.StringDecoder
import app.ui.dialog.BrowserDialog

/**
 * Opens an editor holding the current cookies for the tab's URL.
 */
class CookieEditTask(val helper: TaskHost, val tab: WebViewController, val context: Context) :
    () -> Unit {

    override fun invoke() {
        val manager = CookieManager.getInstance()
        val currentCookie = manager.getCookie(tab.url())

        // CookieManager returns null when the URL has no cookies, so in that case no dialog opens.
        if (currentCookie != null) {
            val builder = BrowserDialog.Builder(context)
            val inflater = helper.activity.layoutInflater
            val layout = inflater.inflate(R.layout.b8, null)
            val editor = layout.findViewById<EditText>(R.id.ej)
            editor.setText(manager.getCookie(tab.url()))
            builder.setTitle(R.string.e1)
            builder.setView(layout)
            // The listener gets this task so it reads the tab's URL at save time.
            builder.setPositiveButton(StringDecoder.decode(-79491111385315L), CookieSaveListener(this, editor))
            builder.show()
        }
    }
}
