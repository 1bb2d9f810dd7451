/*
 * Holds a template Fetcher, the application, the history store and resources, with a provider that
 * builds a new holder on each get.
 */
package app.browser.core.page.blank

import android.app.Application
import android.content.res.Resources
import app.browser.core.store.preferences.PreferenceStore
import app.data.storage.app.Fetcher
import javax.inject.Provider

class BlankPageGenerator(val pageReader: Fetcher, val application: Application, val recent: PreferenceStore, val resources: Resources)

class BlankPageGeneratorFactory(
    private val pageReader: Provider<Fetcher>,
    private val application: Provider<Application>,
    private val recent: Provider<PreferenceStore>,
    private val resources: Provider<Resources>
) : Provider<BlankPageGenerator> {
    /**
     * Arguments go by position in the order the constructor declares: fetcher, application,
     * history store, resources.
     */
    override fun get() = BlankPageGenerator(pageReader.get(), application.get(), recent.get(), resources.get())
}
