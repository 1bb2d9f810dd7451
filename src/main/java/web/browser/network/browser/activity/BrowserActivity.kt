/*
 * Runs the browser screen. onCreate wires the address bar and its suggestions, the menu, the two
 * drawers and the bookmarks panel, then opens a first tab from the launching intent's data.
 * Services come from the application's component through providers. The tab list lives in
 * tabsManager, and onTabsChanged mirrors it into the content frame, the address bar and the tabs
 * drawer. Finished pages are recorded as visits outside private sessions and get their icon
 * fetched off the main thread. Network availability reaches the tabs' web views only between
 * onResume and onPause, and every web view is destroyed with the activity.
 */
package web.browser.network.browser.activity

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.browser.browser.options.MenuOptions
import app.browser.core.view.WebViewController
import app.browser.events.BrowserEvent
import app.browser.network.factory.SuggestionAdapter
import app.network.factory.ListMergeSource
import app.browser.tasks.TaskHost
import app.browser.menu.ShareClickListener
import app.browser.provider.ActionDispatcher
import app.core.core.menu.popup.MenuOptionsPopup
import app.data.storage.app.Loadable
import web.browser.network.download.DownloadActivity
import web.browser.network.history.HistoryActivity
import app.browser.di.BrowserComponent
import io.reactivex.disposables.Disposable
import unnamed.BrowserClickListener
import unnamed.DrawerLockRunnable
import vendor.library.inject.component.base.provider.ConfigProvider
import web.browser.network.R

/**
 * The browser screen: the address bar, the current tab's web view, the tabs drawer and the
 * bookmarks drawer. Private sessions ([isIncognito]) record no visits.
 */
abstract class BrowserActivity : AppCompatActivity() {
    abstract val isIncognito: Boolean

    /**
     * Lazy, so the component is looked up only at its first use in onCreate, once the activity has
     * its application context.
     */
    val component: BrowserComponent by lazy { ConfigProvider.getComponent(this) }
    lateinit var tabsManager: MenuOptions
    lateinit var taskHost: TaskHost
    var defaultFavicon: Bitmap? = null
    /**
     * Getters, so each read goes back through the component's provider.
     */
    val clipboardManager: ClipboardManager get() = component.clipboardManagerProvider.get()
    val actionDispatcher: ActionDispatcher get() = component.actionDispatcherProvider.get()
    /**
     * Another name for tabsManager, so it is usable only after onCreate has assigned it.
     */
    val sessionManager: MenuOptions get() = tabsManager
    /** The generated page of the downloads. */
    val downloads: Loadable get() = component.downloadPageInitializerProvider.get().generator
    /**
     * Replaced each time the menu button shows a popup, and null until then. closeMenu and
     * shareTab use the latest popup.
     */
    var menuPopup: MenuOptionsPopup? = null
    /**
     * Keeps each view found by id, so repeated getters such as tabsDrawer do not search the
     * hierarchy again.
     */
    private val cachedViews = HashMap<Int, View>()
    /**
     * The subscription made in onResume and disposed in onPause.
     */
    private var networkUpdates: Disposable? = null

    val tabsDrawer: View get() = findCachedViewById(R.id.tabs_drawer)
    val bookmarksDrawer: View get() = findCachedViewById(R.id.bookmarks_drawer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any view lookup, since the cache keeps whatever the first lookup of an
        // id returned.
        setContentView(R.layout.browser)
        component.contentBlockerProvider.get().load()
        // tabsManager must exist before the listeners below or onTabsChanged can run.
        tabsManager = MenuOptions(this, component.userPreferencesProvider.get())
        findCachedViewById(R.id.toolbar_button).setOnClickListener(BrowserClickListener(2, this))
        // The default favicon is a 48 by 48 bitmap filled with one opaque colour (alpha 0xFF).
        defaultFavicon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1E88E5.toInt()) }
        // Every tap builds and shows a new popup, which replaces the stored one.
        findCachedViewById(R.id.menu_button).setOnClickListener { view ->
            menuPopup = MenuOptionsPopup(this).also { it.show(view) }
        }
        findCachedViewById(R.id.new_tab).setOnClickListener { tabsManager.activate() }
        val search = findCachedViewById(R.id.search) as AutoCompleteTextView
        // Any editor action loads the text. Returning true marks the action as handled.
        search.setOnEditorActionListener { view, _, _ ->
            open(view.text.toString())
            true
        }
        // Suggestions are drawn from the preferences, saved pages, recent visits and a suggestions
        // repository, with the network scheduler passed in.
        search.setAdapter(SuggestionAdapter(this, ListMergeSource(component.userPreferencesProvider.get(),
            component.savedRepositoryProvider.get(), component.recentRepositoryProvider.get(),
            component.suggestionsRepositoryProvider.get(), component.networkSchedulerProvider.get())))
        search.setOnItemClickListener { _, _, position, _ ->
            val suggestions = search.adapter as SuggestionAdapter
            // The row's text comes from the adapter's own filter conversion, so the page loaded is
            // what the field would show for that row.
            open(suggestions.filter.convertResultToString(suggestions.getItem(position)).toString())
        }
        val drawerLayout = findCachedViewById(R.id.drawer_layout) as DrawerLayout
        // The tabs drawer stays shut while the bookmarks drawer is open.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                if (drawerView == bookmarksDrawer) drawerLayout.post(DrawerLockRunnable(1, this@BrowserActivity))
            }

            override fun onDrawerClosed(drawerView: View) {
                if (drawerView == bookmarksDrawer) drawerLayout.post(DrawerLockRunnable(0, this@BrowserActivity))
            }
        })
        // Posted rather than run at once, so it runs after onCreate has returned.
        drawerLayout.post(DrawerLockRunnable(2, this))
        taskHost = TaskHost(this)
        taskHost.urlHandler = object : TaskHost.UrlActionListener {
            override fun onUrlAction(event: BrowserEvent.UrlAction) {
                // A URL action from the bookmarks panel loads in the current tab, if there is one,
                // and closes any open drawer.
                tabsManager.currentTab?.loadUrl(event.url)
                drawerLayout.closeDrawers()
            }
        }
        // The star saves the current page in the root, or drops it when it is saved.
        taskHost.listener = object : TaskHost.ActionListener {
            override fun onActionClicked() {
                // With no current tab there is nothing to save or drop.
                val tab = tabsManager.currentTab ?: return
                val store = component.savedRepositoryProvider.get()
                // The star's selected state picks the direction. Selected means the page is saved,
                // so a click removes it by URL; otherwise the tab's URL and title are added with 0
                // and the browser host.
                val change = if (taskHost.imageView?.isSelected == true) store.remove(tab.url())
                else store.add(BrowserEvent.UrlAction(tab.url(), tab.title(), 0, BrowserEvent.BrowserHost.BROWSER))
                // The write runs on the database scheduler and the refresh on the main one. On
                // success the panel redraws its current folder unselected; a failure is only
                // logged.
                change.subscribeOn(component.databaseSchedulerProvider.get()).observeOn(component.mainSchedulerProvider.get())
                    .subscribe({ taskHost.update(taskHost.state.folder, false) }, { component.loggerProvider.get().error("BrowserActivity", "bookmark", it) })
            }
        }
        // The bookmarks layout goes straight into the drawer before the task host attaches to that
        // drawer.
        layoutInflater.inflate(R.layout.bookmarks, bookmarksDrawer as ViewGroup, true)
        taskHost.attach(bookmarksDrawer)
        // The first tab gets the intent's data string, which is null for a plain launch.
        // HistoryActivity starts MainActivity with a page URL as that data.
        tabsManager.newTab(intent.dataString)
    }

    /** Loads what was typed or chosen: a URL as it is, anything else as the platform guesses it. */
    private fun open(text: String) {
        val typed = text.trim()
        tabsManager.currentTab?.loadUrl(if (URLUtil.isValidUrl(typed)) typed else URLUtil.guessUrl(typed))
    }

    override fun onResume() {
        super.onResume()
        // Every connectivity value observed while in the foreground is pushed to the web view of
        // each open tab.
        networkUpdates = component.networkMonitorProvider.get().observe { connected ->
            tabsManager.tabs.forEach { it.webView?.setNetworkAvailable(connected) }
        }
    }

    override fun onPause() {
        // Disposed before super, so no update reaches the web views once the screen is paused.
        networkUpdates?.dispose()
        super.onPause()
    }

    override fun onDestroy() {
        // Tabs without a web view are skipped.
        tabsManager.tabs.forEach { it.webView?.destroy() }
        super.onDestroy()
    }

    /**
     * Each id is searched once. Later calls return the cached view, even if that view has since
     * left the hierarchy.
     */
    fun findCachedViewById(id: Int): View = cachedViews.getOrPut(id) { findViewById(id) }

    /** The side of the drawer that the find control opens. */
    fun drawerGravity(): Int = Gravity.END

    fun onToolbarButtonClicked() {
        (findCachedViewById(R.id.drawer_layout) as DrawerLayout).openDrawer(tabsDrawer)
    }

    fun reload() {
        tabsManager.currentTab?.webView?.reload()
    }

    /** Records a finished page as a visit, unless the session is private. */
    open fun onPageFinished(tab: WebViewController, url: String, title: String?) {
        // A private session skips only the visit. The icon fetch and the tab-list refresh below
        // still run.
        if (!isIncognito) {
            // An untitled page is recorded with its URL as title. The write runs on the database
            // scheduler, and a failure is only logged.
            component.recentRepositoryProvider.get().visit(url, title ?: url)
                .subscribeOn(component.databaseSchedulerProvider.get())
                .subscribe({}, { component.loggerProvider.get().error("BrowserActivity", "visit not recorded", it) })
        }
        // The icon is looked up by page URL on the network scheduler and set on the tab's info on
        // the main thread, after the refresh below has already run.
        component.imageCacheProvider.get().fetch(url).subscribeOn(component.networkSchedulerProvider.get())
            .observeOn(component.mainSchedulerProvider.get())
            .subscribe({ tab.info.icon = it }, { component.loggerProvider.get().error("BrowserActivity", "no icon", it) })
        // Redraws the address bar and the tab rows with the finished page's URL and title.
        onTabsChanged()
    }

    fun closeMenu() {
        // Does nothing when the menu has never been opened.
        menuPopup?.popup?.dismiss()
    }

    fun getTabsModel(): MenuOptions = tabsManager

    fun shareTab(tab: WebViewController?) {
        // With no tab, or a tab without a URL, nothing is shared.
        val url = tab?.url() ?: return
        // Without an open menu, a new PopupWindow is passed in the menu's place. The click runs
        // directly, with no view.
        ShareClickListener(this, MenuOptionsPopup.shareIntentFor(url), menuPopup?.popup ?: PopupWindow(this)).onClick(null)
    }

    fun openHistory() {
        // Each of these entries closes the menu popup first, so it does not stay over what opens
        // next.
        closeMenu()
        startActivity(Intent(this, HistoryActivity::class.java))
    }

    fun openBookmarks() {
        closeMenu()
        (findCachedViewById(R.id.drawer_layout) as DrawerLayout).openDrawer(bookmarksDrawer)
    }

    fun openDownloads() {
        closeMenu()
        startActivity(Intent(this, DownloadActivity::class.java))
    }

    /** Shows the current tab's page and the list of tabs in the tabs drawer. */
    fun onTabsChanged() {
        val current = tabsManager.currentTab
        val content = findCachedViewById(R.id.content_frame) as FrameLayout
        // The web view moves only when it is not already in the content frame. With no current tab
        // the frame is simply cleared.
        if (current?.webView?.parent !== content) {
            content.removeAllViews()
            // A view that has a parent cannot be added to another, so it is first detached from
            // its old parent.
            current?.webView?.let { (it.parent as? ViewGroup)?.removeView(it); content.addView(it) }
        }
        (findCachedViewById(R.id.search) as AutoCompleteTextView).setText(current?.url(), false)
        // The check lets this run before onCreate has created the task host.
        if (::taskHost.isInitialized) taskHost.bindTab(current)
        val list = findCachedViewById(R.id.tabs_list) as LinearLayout
        // The list is rebuilt in full on every change, one inflated row per tab.
        list.removeAllViews()
        for (tab in tabsManager.tabs) {
            val row = layoutInflater.inflate(R.layout.tab_row, list, false)
            val title = row.findViewById<TextView>(R.id.tab_title)
            // An untitled tab shows its URL instead.
            title.text = tab.title().ifEmpty { tab.url() }
            // Only the current tab is selected, and the match is by identity.
            title.isSelected = tab === current
            title.setOnClickListener { tabsManager.switchTo(tab) }
            // Closing recycles the tab's web view. A tab without one ignores the tap.
            row.findViewById<Button>(R.id.tab_close).setOnClickListener { tab.webView?.let(tab::recycle) }
            list.addView(row)
        }
    }
}
