package app.browser.browser.options

import app.browser.core.view.MenuItem2
import app.data.storage.settings.AppConfig
import web.browser.network.browser.activity.BrowserActivity

/**
 * The browser's tabs: opens, switches and closes them; one is current.
 */
class MenuOptions(private val activity: BrowserActivity, private val config: AppConfig) {
    val tabs = mutableListOf<MenuItem2>()
    var currentTab: MenuItem2? = null
        private set

    /** Opens a new tab and makes it current. */
    fun activate(): MenuItem2 = newTab(null)

    fun newTab(url: String?): MenuItem2 {
        val tab = MenuItem2(activity, config)
        tabs.add(tab)
        url?.let(tab::loadUrl)
        switchTo(tab)
        return tab
    }

    fun switchTo(tab: MenuItem2) {
        currentTab = tab
        activity.onTabsChanged()
    }

    /** Drops the tab; the one before it becomes current, or a new one when none is left. */
    fun close(tab: MenuItem2) {
        val index = tabs.indexOf(tab)
        if (index < 0) return
        tabs.removeAt(index)
        when {
            tabs.isEmpty() -> activate()
            tab === currentTab -> switchTo(tabs[maxOf(0, index - 1)])
            else -> activity.onTabsChanged()
        }
    }
}
