package app.browser.provider

import android.content.ClipboardManager
import app.browser.core.store.preferences.PreferenceStore
import app.browser.core.store.tabs.TabStore
import app.browser.core.store.windows.WindowStore
import app.data.storage.settings.AppConfig
import io.reactivex.Scheduler
import web.browser.network.download.DownloadHandler

/**
 * Carries out the actions the browser's pages and menus ask for.
 */
class ActionDispatcher(
    val tabStore: TabStore,
    val windowStore: WindowStore,
    val preferenceStore: PreferenceStore,
    val appConfig: AppConfig,
    val downloadHandler: DownloadHandler,
    val clipboardManager: ClipboardManager,
    val databaseScheduler: Scheduler,
    val networkScheduler: Scheduler
)
