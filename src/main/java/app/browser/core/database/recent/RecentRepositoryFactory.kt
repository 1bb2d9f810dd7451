/*
 * Each get opens a new PreferenceStore, the history database helper, on the provided application.
 */
package app.browser.core.database.recent

import android.app.Application
import app.browser.core.store.preferences.PreferenceStore
import javax.inject.Provider

class RecentRepositoryFactory(private val application: Provider<Application>) : Provider<PreferenceStore> {
    override fun get() = PreferenceStore(application.get())
}
