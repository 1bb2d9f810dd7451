package app.browser.main.support

import android.widget.EditText
import app.browser.events.BrowserEvent
import app.ui.dialog.BrowserDialog
import com.xxnxx.browser.vpn.R
import web.browser.network.browser.activity.BrowserActivity

/** Saves a page as a bookmark under the title and in the folder typed (none for the root). */
class BookmarkDialog(private val activity: BrowserActivity) {
    fun show(url: String?, title: String?) {
        if (url.isNullOrEmpty()) return
        val view = activity.layoutInflater.inflate(R.layout.bookmark_dialog, null)
        val titleField = view.findViewById<EditText>(R.id.bookmark_title)
        val folderField = view.findViewById<EditText>(R.id.bookmark_folder)
        titleField.setText(title)
        BrowserDialog.Builder(activity)
            .setTitle(R.string.bookmark_page)
            .setView(view)
            .setPositiveButton(R.string.ap) { _, _ ->
                val folder = BrowserEvent.BrowserHost(folderField.text.toString().trim())
                activity.actionDispatcher.dispatch(activity, activity.tabsManager,
                    BrowserEvent.UrlAction(url, titleField.text.toString(), 0, folder))
            }
            .show()
    }
}
