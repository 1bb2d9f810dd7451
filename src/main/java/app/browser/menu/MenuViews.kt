package app.browser.menu

import android.widget.ListView
import app.data.storage.settings.AppConfig
import app.browser.browser.options.MenuOptions

// Holds the menu's options, its list view and the settings it is laid out by.
class MenuViews {
    /**
     * Stays null until assigned; the click listener requires it to be non-null.
     */
    var options: MenuOptions? = null
    lateinit var listView: ListView
    lateinit var config: AppConfig
}
