package web.browser.network.download

import android.app.DownloadManager
import android.media.MediaScannerConnection
import android.webkit.URLUtil
import app.browser.core.store.windows.WindowStore
import app.download.support.DownloadResultConsumer
import app.download.support.MediaScanListener
import app.logging.Logger
import com.huxq17.download.Pump
import com.huxq17.download.core.DownloadListener
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File

/**
 * Starts the downloads that pages ask for, each into its own file of the downloads folder, and
 * checks and scans every download that finishes.
 */
class DownloadHandler(
    val downloads: WindowStore,
    val downloadManager: DownloadManager,
    val databaseScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val networkScheduler: Scheduler,
    val logger: Logger
) {
    // Notes on finished downloads whose file did not hold all that was received.
    val sizeMismatches = HashMap<String, String>()

    /**
     * One listener for all downloads, switched on once in init.
     */
    private val finishedListener = object : DownloadListener() {
        override fun onSuccess() {
            val info = downloadInfo
            val file = File(info.filePath)
            // The file's length is compared with the bytes received, away from the main thread;
            // DownloadResultConsumer gets the result.
            Single.fromCallable { file.length() == info.completedSize }
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(DownloadResultConsumer<Boolean>(this@DownloadHandler))
            // The scan starts at once, without waiting for the size check.
            MediaScannerConnection.scanFile(downloads.application, arrayOf(file.path), null, MediaScanListener())
        }
    }

    init {
        finishedListener.enable()
    }

    /**
     * Downloads the URL into a file named after it, a number added when the name is taken; gives
     * the file's path, which is also the download's id.
     */
    fun download(url: String, contentDisposition: String?, mimeType: String?): String {
        val name = URLUtil.guessFileName(url, contentDisposition, mimeType)
        // For "report.tar.gz", base is "report.tar" and extension ".gz"; a name with no dot gets
        // an empty extension.
        val base = name.substringBeforeLast('.')
        val extension = name.substring(base.length)
        var file = File(downloads.folder, name)
        var copy = 1
        // A taken name tries "report.tar-1.gz", then "report.tar-2.gz", and so on.
        while (file.exists()) {
            file = File(downloads.folder, "$base-${copy++}$extension")
        }
        Pump.newRequest(url, file.path).submit()
        // The path comes back at once, while the download itself goes on.
        return file.path
    }
}
