package app.browser.core.store.windows

import android.app.Application
import android.os.Environment
import app.download.support.FileSizeFormatter
import io.reactivex.Single
import java.io.File

/**
 * The downloaded files, read from the downloads folder each time they are asked for.
 */
class WindowStore(val application: Application) {
    class Entry(val name: String, val size: String, val tag: String)

    // The app's own downloads folder, which the file provider's external-files root holds.
    val folder: File
        get() = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    fun items(): Single<List<Entry>> = Single.fromCallable {
        (folder.listFiles() ?: emptyArray()).filter { it.isFile }.sortedBy { it.name }
            .map { Entry(it.name, FileSizeFormatter.formatSize(it.length()), it.extension) }
    }
}
