/*
 * Dispatches a URL action built from the URL and menu item held in shared Ref cells when clicked.
 */
package app.browser.menu

import android.view.View
import app.browser.browser.model.MenuItem
import app.browser.events.BrowserEvent.UrlAction
import app.browser.events.BrowserEvent.BrowserHost as BrowserRef
import kotlin.jvm.internal.Ref
import web.browser.network.browser.activity.BrowserActivity

// Opens the captured URL, titled after the captured item, through the activity's dispatcher.
class MenuItemClickListener(
    val menuState: MenuViews,
    val urlRef: Ref.ObjectRef<String?>,
    val itemRef: Ref.ObjectRef<MenuItem?>,
    val browser: BrowserActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both refs are read at click time, so later writes count; a null in either, or in
        // options, throws.
        val url = urlRef.element!!
        val item = itemRef.element!!
        val action = UrlAction(url, item.title, 0, BrowserRef.BROWSER)
        browser.actionDispatcher.dispatch(browser, menuState.options!!, action)
    }
}
