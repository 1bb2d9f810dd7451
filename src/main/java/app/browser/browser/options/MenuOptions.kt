package app.browser.browser.options

import app.browser.core.view.WebViewController
import app.data.storage.app.Loadable
import app.data.storage.settings.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import web.browser.network.browser.activity.BrowserActivity

/**
 * The browser's tabs: opens, switches and closes them; one is current.
 */
class MenuOptions(private val activity: BrowserActivity, private val config: AppConfig) {
    val tabs = mutableListOf<WebViewController>()
    var currentTab: WebViewController? = null
        private set

    fun currentTab(): WebViewController? = currentTab

    /** What the page tools and the menu act on: the drawer bound to the current tab. */
    fun current() = activity.taskHost

    /** Builds a page (bookmarks, downloads) and opens it in a new tab or the current one. */
    fun open(page: Loadable, newTab: Boolean) {
        // The page is built on the io scheduler and opened on the main thread; a build error is
        // only logged.
        page.load().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ url ->
            if (newTab) newTab(url) else currentTab?.loadUrl(url)
        }, { activity.component.loggerProvider.get().error("MenuOptions", "page not built", it) })
    }

    /** Opens a new tab and makes it current. */
    fun activate(): WebViewController = newTab(null)

    fun newTab(url: String?): WebViewController {
        val tab = WebViewController(activity, config)
        tabs.add(tab)
        // The URL is requested before the switch, so listeners see the new tab already loading.
        url?.let(tab::loadUrl)
        switchTo(tab)
        return tab
    }

    fun switchTo(tab: WebViewController) {
        currentTab = tab
        activity.onTabsChanged()
    }

    /** Drops the tab; the one before it becomes current, or a new one when none is left. */
    fun close(tab: WebViewController) {
        val index = tabs.indexOf(tab)
        // A tab that is not in the list is ignored.
        if (index < 0) return
        tabs.removeAt(index)
        when {
            // Closing the last tab opens a fresh one, so a close never leaves the list empty.
            tabs.isEmpty() -> activate()
            // The tab before the closed one becomes current: closing index 2 of 4 selects index 1;
            // closing index 0 selects the new first tab.
            tab === currentTab -> switchTo(tabs[maxOf(0, index - 1)])
            else -> activity.onTabsChanged()
        }
    }
}
