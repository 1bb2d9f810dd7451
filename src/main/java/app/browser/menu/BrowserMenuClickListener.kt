/*
 * Turns a tap on a row of the browser's overflow popup into an action. The action list is rebuilt
 * on every tap from the incognito state and the phone and tablet flags in the menu config. When
 * sharing applies, a SHARE entry is inserted, and the incognito entry may be removed. The tapped
 * position then indexes that list. Each action starts a screen, changes the current tab or
 * activity, or pins a shortcut, and the popup is dismissed at the end.
 */
package app.browser.menu

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow

import androidx.drawerlayout.widget.DrawerLayout

import com.safedk.android.utils.Logger
import com.xxnxx.browser.vpn.R

import kotlin.jvm.internal.Ref

import web.browser.network.IncognitoActivity
import web.browser.network.browser.activity.BrowserActivity
import web.browser.network.download.DownloadActivity
import web.browser.network.history.HistoryActivity
import web.browser.network.reading.activity.ReadingActivity
import web.browser.network.settings.activity.SettingsActivity
import web.browser.network.proxy.ui.LegalActivity

import app.browser.main.support.BookmarkDialog
import app.browser.main.support.StringUtils
import y2ujnHC8L1Atrj07X4.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.AdPlacement
import app.browser.main.config.AppConfig
import util.core.core.StringDecoder
import common.android.ui.utils.PreferenceStore

/**
 * The click listener for the menu popup window.
 */
class BrowserMenuClickListener(private val menuViews: MenuViews,
                               private val browserActivity: BrowserActivity,
                               private val shareIntent: Intent,
                               private val packageManager: PackageManager,
                               private val currentPage: Ref.ObjectRef<String>,
                               private val popupWindow: PopupWindow)
    : AdapterView.OnItemClickListener {
    /**
     * The list is rebuilt on each click rather than cached, so it follows the current incognito
     * state and config. position must index the finished list, so every insertion and removal
     * below has to leave the entries in the same order and count as the rows on screen. Otherwise
     * a tap runs another action, or options[position] throws IndexOutOfBoundsException.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Menu item ids in the order the popup lists them
        var options = mutableListOf(NEW_TAB, INCOGNITO_TAB, ADD_BOOKMARK, REMOVE_TAB, HISTORY, DOWNLOADS,
                RELOAD, COPY, SHORTCUT, FIND, READING_MODE, SETTINGS, LEGAL, SHARE)
        // Branches are checked in order, so incognito wins over the tablet and phone flags. A
        // device that is neither tablet nor phone keeps the default list of 14 entries.
        if (browserActivity.isIncognito && !menuViews.config.isPhone) {
            options = mutableListOf(NEW_TAB, REMOVE_TAB, RELOAD, COPY, SHORTCUT, FIND, READING_MODE, SETTINGS, EXIT)
        }else if (browserActivity.isIncognito){
            // Phone lists are in reverse order, from LEGAL or EXIT down to NEW_TAB. This is why
            // the later SHARE index and incognito removal differ between phone and non-phone
            // lists.
            options = mutableListOf(EXIT, SETTINGS, READING_MODE, FIND, SHORTCUT, COPY, RELOAD, REMOVE_TAB, NEW_TAB)
        }else if (menuViews.config.isTablet && menuViews.config.isPhone) {
            options = mutableListOf(LEGAL, SETTINGS, READING_MODE, FIND, SHORTCUT, COPY, RELOAD, DOWNLOADS, HISTORY, REMOVE_TAB, SOURCE, ADD_BOOKMARK, INCOGNITO_TAB, NEW_TAB)
        }else if (menuViews.config.isTablet){
            options = mutableListOf(NEW_TAB, INCOGNITO_TAB, ADD_BOOKMARK, SOURCE, REMOVE_TAB, HISTORY, DOWNLOADS, RELOAD, COPY, SHORTCUT, FIND, READING_MODE, SETTINGS, LEGAL, SHARE)
        }else if (menuViews.config.isPhone){
            options = mutableListOf(LEGAL, SETTINGS, READING_MODE, FIND, SHORTCUT, COPY, RELOAD, DOWNLOADS, HISTORY, REMOVE_TAB, ADD_BOOKMARK, INCOGNITO_TAB, NEW_TAB)
        }
        // SHARE is added only outside incognito, when some activity handles shareIntent, that
        // activity belongs to another package, and currentPage holds a non-empty value.
        if (menuViews.config.canShare() && !browserActivity.isIncognito) {
            if (shareIntent.resolveActivity(packageManager) != null) {
                val resolved = shareIntent.resolveActivity(packageManager)
                if (resolved.packageName != browserActivity.applicationContext.packageName
                    && !StringUtils.isEmpty(currentPage.element)
                ) {
                   if (menuViews.config.isPhone){
                       if (menuViews.config.isTablet){
                           // In the phone-and-tablet list, index 10 is SOURCE, so SHARE lands
                           // between REMOVE_TAB and SOURCE.
                           options.add(10, SHARE)
                       }else {
                           // In the phone-only list of 13, index 9 is REMOVE_TAB, so SHARE lands
                           // between HISTORY and REMOVE_TAB, which makes 14 entries.
                           options.add(9, SHARE)
                       }
                   }else {
                       // On non-phone lists, index 4 is HISTORY in the default list and REMOVE_TAB
                       // in the tablet list. The entry there is pushed one place down.
                       options.add(4, SHARE)
                   }
                }
            }
        }
        // tab can be null. Every action that uses it checks it first, except REMOVE_TAB.
        val tab = browserActivity.tabsManager.currentTab
        // url is read from the active option's menu item and may be null; COPY, READING_MODE and
        // SOURCE check it.
        val url = menuViews.options!!.current().tab?.url()

        // This runs after the SHARE insertion. INCOGNITO_TAB sits at index 1 in non-phone lists
        // and second from last in phone lists. SHARE is never inserted at those places, so the
        // removal still hits the incognito entry.
        if (!browserActivity.isIncognito && AppConfig.hideIncognito) {
            if (!menuViews.config.isPhone) {
                options.removeAt(1)
            } else {
                options.removeAt(options.size - 2)
            }
        }

        when (options[position]) {
            NEW_TAB -> menuViews.options!!.activate()
            INCOGNITO_TAB -> startActivityFromContext(view.context, Intent(view.context, IncognitoActivity::class.java))
            ADD_BOOKMARK -> BookmarkDialog(browserActivity).show(url, tab?.title())
            // The tab is recycled only when it has a WebView. A null tab throws here.
            REMOVE_TAB -> tab!!.webView?.let(tab::recycle)
            HISTORY -> startActivityFromContext(view.context, Intent(view.context, HistoryActivity::class.java))
            // isDefaultTab picks between a separate download screen and opening downloads inside
            // the browser's session manager.
            DOWNLOADS -> if (menuViews.config.isDefaultTab) {
                startActivityFromContext(view.context, Intent(view.context, DownloadActivity::class.java))
            } else {
                browserActivity.sessionManager?.open(browserActivity.downloads, true)
            }
            RELOAD -> browserActivity.reload()
            // The URL goes to the clipboard only when it is non-null and non-empty. A toast
            // confirms the copy.
            COPY -> if (url != null && !StringUtils.isEmpty(url)) {
                PreferenceStore.copyText(browserActivity.clipboardManager, url)
                PreferenceStore.showToast(browserActivity, R.string.hc)
            }
            // A shortcut needs a current tab whose URL is neither blank nor empty.
            SHORTCUT ->
                if (tab != null && !tab.url().isBlank() && !StringUtils.isEmpty(tab.url())) {

                    val pageUrl = tab.url()
                    var pageTitle: String? = tab.title()
                    // Without a page icon, the activity's default favicon is used. The !! throws
                    // if that is also null.
                    var bitmap = tab.info.icon
                    if (bitmap == null) {
                        bitmap = browserActivity.defaultFavicon!!
                    }

                    // The launch intent carries the page URL as data and is limited to
                    // AppConfig.PACKAGE_NAME, so the shortcut opens the page in this app.
                    val launchIntent = Intent(StringDecoder.decode(-10647080597731L))
                    launchIntent.data = Uri.parse(pageUrl)
                    launchIntent.setPackage(AppConfig.PACKAGE_NAME)

                    // An empty title falls back to a string resource so the shortcut always has a
                    // label.
                    if (TextUtils.isEmpty(pageTitle)) {
                        pageTitle = browserActivity.getString(R.string.mu)
                    }
                    // Before Android O, the shortcut is requested by a broadcast whose extras hold
                    // the launch intent, the label and the bitmap.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        val shortcutIntent = Intent()
                        shortcutIntent.putExtra(StringDecoder.decode(-10763044714723L), launchIntent)
                        shortcutIntent.putExtra(StringDecoder.decode(-10921958504675L), pageTitle)
                        shortcutIntent.putExtra(StringDecoder.decode(-11072282360035L), bitmap)
                        shortcutIntent.action = StringDecoder.decode(-11222606215395L)

                        browserActivity.sendBroadcast(shortcutIntent)
                        PreferenceStore.showToast(browserActivity, R.string.gy)
                    } else {
                        val shortcutManager = browserActivity.getSystemService(ShortcutManager::class.java)

                        if (shortcutManager.isRequestPinShortcutSupported) {
                            // The shortcut id is a fixed prefix plus pageUrl.hashCode(). The same
                            // URL always gives the same id, and the hash part may be negative.
                            val pinShortcutInfo = ShortcutInfo.Builder(browserActivity,
                                    StringDecoder.decode(-11415879743715L) + pageUrl.hashCode())
                                .setIntent(launchIntent)
                                .setIcon(Icon.createWithBitmap(bitmap))
                                .setShortLabel(pageTitle)
                                .build()
                            // The toast after requestPinShortcut only confirms that a request was
                            // sent. The user may still decline it.
                            shortcutManager.requestPinShortcut(pinShortcutInfo, null)
                            PreferenceStore.showToast(browserActivity, R.string.gy)

                        } else {
                            // A launcher without pin support gets only a different toast, and no
                            // shortcut is made.
                            PreferenceStore.showToast(browserActivity, R.string.lh)
                        }
                    }
                }
            // FIND opens the drawer on the side given by drawerGravity().
            FIND -> {
                (browserActivity.findViewById<View>(web.browser.network.R.id.drawer_layout) as DrawerLayout)
                    .openDrawer(browserActivity.drawerGravity())
            }
            // Reading mode needs a non-null URL. The false argument is passed through to
            // ReadingActivity.open.
            READING_MODE -> if (url != null) {
                ReadingActivity.open(view.context, url, false)
            }
            SETTINGS -> startActivityFromContext(view.context, Intent(view.context, SettingsActivity::class.java))
            SHARE -> {
                startActivityFromActivity(browserActivity,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // On Android N and later, share goes through a chooser with an
                                // extra that holds an array with BrowserActivity's component.
                                // Older versions start shareIntent directly.
                                val excludedComponents = arrayOf(ComponentName(browserActivity, BrowserActivity::class.java))
                                Intent.createChooser(
                                    shareIntent,
                                    null
                                ).putExtra(StringDecoder.decode(-157960163883235L), excludedComponents)
                            } else {
                                shareIntent
                            }
                        )
                popupWindow.dismiss()
            }
            LEGAL -> {
                // Maps the ad placement to an int extra: TOP gives 0, BOTTOM gives 1, any other
                // value gives 2.
                val type = when {
                    menuViews.config.adPlacement == AdPlacement.TOP -> 0
                    menuViews.config.adPlacement == AdPlacement.BOTTOM -> 1
                    else -> 2
                }
                startActivityFromActivity(browserActivity,
                    Intent(browserActivity, LegalActivity::class.java).apply {
                        putExtra(StringDecoder.decode(-157732530616547L), type)
                    })
            }
            EXIT ->{
                // onBackPressed runs first, then finish() closes the activity whatever the back
                // handling did.
                browserActivity.onBackPressed()
                browserActivity.finish()
            }
            SOURCE ->{
                // SOURCE loads a fixed prefix plus the current URL in the same tab, and only when
                // both url and tab are non-null.
                url?.let { tab?.loadUrl(StringDecoder.decode(-157788365191395L) + it) }
            }
        }
        // Every branch reaches this line, so the popup closes after any tap, including taps where
        // a null check stopped the action.
        popupWindow.dismiss()
    }

    /**
     * The ids only tell entries apart inside the option lists and the when block. Each value must
     * stay unique.
     */
    companion object {
        private const val NEW_TAB = 0
        private const val INCOGNITO_TAB = 1
        private const val ADD_BOOKMARK = 2
        private const val REMOVE_TAB = 3
        private const val HISTORY = 4
        private const val DOWNLOADS = 5
        private const val RELOAD = 6
        private const val COPY = 7
        private const val SHORTCUT = 8
        private const val FIND = 9
        private const val READING_MODE = 10
        private const val SETTINGS = 11
        private const val LEGAL = 12
        private const val EXIT = 13
        private const val SOURCE = 14
        private const val SHARE = 15

        /**
         * Both helpers write a log line, return without starting anything when the intent is null,
         * and otherwise start it from the given activity or context.
         */
        private fun startActivityFromActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            activity.startActivity(intent)
        }
        private fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}
