package app.browser.provider

import android.content.ClipboardManager
import android.widget.Toast
import app.browser.browser.options.MenuOptions
import app.browser.core.store.preferences.PreferenceStore
import app.browser.core.store.tabs.TabStore
import app.browser.core.store.windows.WindowStore
import app.browser.events.BrowserEvent
import app.data.storage.settings.AppConfig
import com.xxnxx.browser.vpn.R
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import web.browser.network.browser.activity.BrowserActivity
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
) {
    /** Saves the page as a bookmark; the drawer shows it. */
    fun dispatch(activity: BrowserActivity, options: MenuOptions, action: BrowserEvent.UrlAction) {
        tabStore.add(action).subscribeOn(databaseScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe({
            Toast.makeText(activity, R.string.bookmark_saved, Toast.LENGTH_SHORT).show()
            activity.taskHost.update(activity.taskHost.state.folder, false)
        }, { activity.component.loggerProvider.get().error("ActionDispatcher", "bookmark", it) })
    }
}
