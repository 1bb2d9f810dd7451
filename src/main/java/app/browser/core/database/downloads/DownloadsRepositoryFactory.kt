/*
 * Each get builds a new WindowStore on the provided application, and nothing is reused between
 * calls.
 */
package app.browser.core.database.downloads

import android.app.Application
import app.browser.core.store.windows.WindowStore
import javax.inject.Provider

class DownloadsRepositoryFactory(private val application: Provider<Application>) : Provider<WindowStore> {
    override fun get() = WindowStore(application.get())
}
