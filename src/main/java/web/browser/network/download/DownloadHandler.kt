package web.browser.network.download

import android.app.DownloadManager
import app.browser.core.store.windows.WindowStore
import app.logging.Logger2
import io.reactivex.Scheduler

/**
 * Starts the downloads that pages ask for.
 */
class DownloadHandler(
    val downloads: WindowStore,
    val downloadManager: DownloadManager,
    val databaseScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val networkScheduler: Scheduler,
    val logger: Logger2
)
