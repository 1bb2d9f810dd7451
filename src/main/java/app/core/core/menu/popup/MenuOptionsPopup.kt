package app.core.core.menu.popup

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.PopupWindow
import app.browser.browser.model.MenuItem
import app.browser.menu.BrowserMenuClickListener
import app.browser.menu.MenuAdapter
import app.browser.menu.MenuItemClickListener
import app.browser.menu.MenuViews
import com.xxnxx.browser.vpn.R
import kotlin.jvm.internal.Ref
import unnamed.SettingsClickListener
import web.browser.network.browser.activity.BrowserActivity

/**
 * The browser's menu: a row of quick controls (close, share, history, bookmarks, downloads, save
 * the page) above the list of menu items, whose rows [BrowserMenuClickListener] carries out.
 */
class MenuOptionsPopup(@JvmField val menuOptions: BrowserActivity) {
    val view: View = menuOptions.layoutInflater.inflate(R.layout.menu_popup, null)
    val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    val menuViews = MenuViews()

    init {
        val tab = menuOptions.tabsManager.currentTab
        val url = tab?.url() ?: ""
        val shareIntent = shareIntentFor(url)
        val currentPage = Ref.ObjectRef<String>()
        currentPage.element = url
        menuViews.options = menuOptions.tabsManager
        menuViews.config = menuOptions.component.userPreferencesProvider.get()
        menuViews.listView = view.findViewById(R.id.menu_list)
        val titles = optionTitles(menuViews, menuOptions)
        menuViews.listView.adapter = MenuAdapter(menuOptions, titles, IntArray(titles.size) { R.drawable.menu_icon })
        menuViews.listView.onItemClickListener = BrowserMenuClickListener(menuViews, menuOptions, shareIntent,
            menuOptions.packageManager, currentPage, popup)
        view.findViewById<View>(R.id.menu_close).setOnClickListener(SettingsClickListener(0, this))
        view.findViewById<View>(R.id.menu_share).setOnClickListener(SettingsClickListener(1, this))
        view.findViewById<View>(R.id.menu_history).setOnClickListener(SettingsClickListener(2, this))
        view.findViewById<View>(R.id.menu_bookmarks).setOnClickListener(SettingsClickListener(3, this))
        view.findViewById<View>(R.id.menu_downloads).setOnClickListener(SettingsClickListener(4, this))
        val urlRef = Ref.ObjectRef<String?>()
        urlRef.element = url
        val itemRef = Ref.ObjectRef<MenuItem?>()
        itemRef.element = MenuItem(tab?.title() ?: "")
        view.findViewById<View>(R.id.menu_bookmark).setOnClickListener(MenuItemClickListener(menuViews, urlRef, itemRef, menuOptions))
    }

    fun show(anchor: View) {
        popup.showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
    }

    companion object {
        /** Shares a page's URL as plain text. */
        fun shareIntentFor(url: String): Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)

        /** The row titles in the order that BrowserMenuClickListener reads the rows for this mode and form. */
        fun optionTitles(menu: MenuViews, browser: BrowserActivity): Array<String> {
            val config = menu.config
            var ids = when {
                browser.isIncognito && !config.isPhone -> "0 3 6 7 8 9 10 11 13"
                browser.isIncognito -> "13 11 10 9 8 7 6 3 0"
                config.isTablet && config.isPhone -> "12 11 10 9 8 7 6 5 4 3 14 2 1 0"
                config.isTablet -> "0 1 2 14 3 4 5 6 7 8 9 10 11 12 15"
                config.isPhone -> "12 11 10 9 8 7 6 5 4 3 2 1 0"
                else -> "0 1 2 3 4 5 6 7 8 9 10 11 12 15"
            }.split(" ").map { it.toInt() }.toMutableList()
            val names = browser.resources.getStringArray(R.array.menu_items)
            val url = browser.tabsManager.currentTab?.url() ?: ""
            val resolved = shareIntentFor(url).resolveActivity(browser.packageManager)
            if (config.canShare() && !browser.isIncognito && resolved != null && resolved.packageName != browser.packageName && url.isNotEmpty()) {
                ids.add(if (config.isPhone) (if (config.isTablet) 10 else 9) else 4, 15)
            }
            if (!browser.isIncognito && app.browser.main.config.AppConfig.hideIncognito) {
                ids.removeAt(if (config.isPhone) ids.size - 2 else 1)
            }
            return ids.map { names[it] }.toTypedArray()
        }
    }
}
