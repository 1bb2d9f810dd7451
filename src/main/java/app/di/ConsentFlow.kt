/*
 * Builds an HTML page from the tab store's entries and returns its file URL. load maps the entry
 * list into one paragraph per entry, writes the page to a fixed file in the app's files directory,
 * and emits that file's URL; Settings supplies the page's inline style.
 */
package app.di

import android.app.Application
import android.text.Html
import app.browser.core.bitmap.ImageCache
import app.browser.core.store.tabs.TabStore
import app.data.storage.app.Loadable
import com.xxnxx.browser.vpn.R
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File

/**
 * The saved-pages (bookmarks) page generator: writes the page listing every bookmark by folder and
 * gives its URL.
 */
class ConsentFlow(
    val application: Application,
    val tabStore: TabStore,
    val faviconCache: ImageCache,
    val databaseScheduler: Scheduler,
    val ioScheduler: Scheduler,
    val settings: Settings
) : Loadable {
    override fun load(): Single<String> = tabStore.all().map { entries ->
        val title = application.getString(R.string.bookmarks)
        // Rows are joined with newlines; an empty list gives a page with the heading and no rows.
        val rows = entries.joinToString("\n") { entry ->
            val folder = if (entry.folder.name.isEmpty()) "" else Html.escapeHtml(entry.folder.name) + " / "
            "<p>$folder<a href=\"${Html.escapeHtml(entry.url)}\">${Html.escapeHtml(entry.title.ifEmpty { entry.url })}</a></p>"
        }
        // The same file name is used on every load, so each load overwrites the page written
        // before.
        val file = File(application.filesDir, "bookmarks.html")
        file.writeText("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title>" +
            "<style>${settings.css}</style></head><body><h1>$title</h1>\n$rows\n</body></html>")
        "file://" + file.path
    }
}

/**
 * The look of the saved-pages page.
 */
class Settings {
    val css = "body{font-family:sans-serif;margin:16px}a{color:#1E88E5}"
}
