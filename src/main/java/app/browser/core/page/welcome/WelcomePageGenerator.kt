/*
 * Holds the parts for the welcome page, matching the start generator's seven fields but typed with
 * WelcomePageStyle. A new holder comes from each get.
 */
package app.browser.core.page.welcome

import android.app.Application
import android.content.res.Resources
import app.browser.core.store.preferences.PreferenceStore
import app.data.storage.app.Fetcher
import app.data.storage.settings.AppConfig
import app.network.factory.NetworkModule
import javax.inject.Provider

/**
 * Has no members, so any two instances differ only by identity.
 */
class WelcomePageStyle

class WelcomePageGenerator(
    val application: Application,
    val suggestions: NetworkModule,
    val style: WelcomePageStyle,
    val preferences: AppConfig,
    val resources: Resources,
    val recent: PreferenceStore,
    val pageReader: Fetcher
)

class WelcomePageGeneratorFactory(
    private val application: Provider<Application>,
    private val suggestions: Provider<NetworkModule>,
    private val style: Provider<WelcomePageStyle>,
    private val preferences: Provider<AppConfig>,
    private val resources: Provider<Resources>,
    private val recent: Provider<PreferenceStore>,
    private val pageReader: Provider<Fetcher>
) : Provider<WelcomePageGenerator> {
    /**
     * The history store and template fetcher come last, after resources, as the constructor
     * declares.
     */
    override fun get() = WelcomePageGenerator(application.get(), suggestions.get(), style.get(), preferences.get(),
        resources.get(), recent.get(), pageReader.get())
}
