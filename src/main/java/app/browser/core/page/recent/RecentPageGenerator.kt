/*
 * Holds the parts for the recent page: application, network module, style, settings, resources,
 * history store and template fetcher. Its factory resolves all seven providers on each get.
 */
package app.browser.core.page.recent

import android.app.Application
import android.content.res.Resources
import app.browser.core.store.preferences.PreferenceStore
import app.data.storage.app.Fetcher
import app.data.storage.settings.AppConfig
import app.network.factory.NetworkModule
import javax.inject.Provider

/**
 * Has no members; it only gives the generator a distinct type to inject.
 */
class RecentPageStyle

class RecentPageGenerator(
    val application: Application,
    val suggestions: NetworkModule,
    val style: RecentPageStyle,
    val preferences: AppConfig,
    val resources: Resources,
    val recent: PreferenceStore,
    val pageReader: Fetcher
)

class RecentPageGeneratorFactory(
    private val application: Provider<Application>,
    private val suggestions: Provider<NetworkModule>,
    private val style: Provider<RecentPageStyle>,
    private val preferences: Provider<AppConfig>,
    private val resources: Provider<Resources>,
    private val recent: Provider<PreferenceStore>,
    private val pageReader: Provider<Fetcher>
) : Provider<RecentPageGenerator> {
    /**
     * Arguments are positional and must match the order of the constructor's seven parameters.
     */
    override fun get() = RecentPageGenerator(application.get(), suggestions.get(), style.get(), preferences.get(),
        resources.get(), recent.get(), pageReader.get())
}
