/*
 * Each get builds a new TabStore, the bookmarks database helper, on the provided application.
 */
package app.browser.core.database.saved

import android.app.Application
import app.browser.core.store.tabs.TabStore
import javax.inject.Provider

class SavedRepositoryFactory(private val application: Provider<Application>) : Provider<TabStore> {
    override fun get() = TabStore(application.get())
}
