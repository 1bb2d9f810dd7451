/*
 * Resolves all six providers on each get and builds a new DownloadHandler from the store, the
 * system DownloadManager, three schedulers and the logger.
 */
package app.browser.core.download

import android.app.DownloadManager
import app.browser.core.store.windows.WindowStore
import app.logging.Logger
import io.reactivex.Scheduler
import javax.inject.Provider
import web.browser.network.download.DownloadHandler

class DownloadHandlerFactory(
    private val downloads: Provider<WindowStore>,
    private val downloadManager: Provider<DownloadManager>,
    private val databaseScheduler: Provider<Scheduler>,
    private val mainScheduler: Provider<Scheduler>,
    private val networkScheduler: Provider<Scheduler>,
    private val logger: Provider<Logger>
) : Provider<DownloadHandler> {
    /**
     * The three schedulers share one type, so only their position tells database, main and network
     * apart; keep this order.
     */
    override fun get() = DownloadHandler(downloads.get(), downloadManager.get(), databaseScheduler.get(),
        mainScheduler.get(), networkScheduler.get(), logger.get())
}
