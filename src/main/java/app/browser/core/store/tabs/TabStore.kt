package app.browser.core.store.tabs

import android.app.Application

/**
 * The saved pages (bookmarks).
 */
class TabStore(val application: Application)
