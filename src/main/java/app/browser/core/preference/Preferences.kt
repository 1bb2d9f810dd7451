/*
 * Providers for the two settings holders: AppConfig for the user's settings and LocalPreferences,
 * each built on injected SharedPreferences.
 */
package app.browser.core.preference

import android.content.SharedPreferences
import app.data.storage.settings.AppConfig
import app.internal.core.config.ContextHolder
import javax.inject.Provider

internal class UserPreferencesFactory(
    private val preferences: Provider<SharedPreferences>,
    private val contextHolder: Provider<ContextHolder>
) : Provider<AppConfig> {
    /**
     * The ContextHolder supplies the context whose screen width AppConfig uses to pick its phone
     * and tablet defaults.
     */
    override fun get() = AppConfig(preferences.get(), contextHolder.get().context)
}

/**
 * Settings the app keeps for itself, apart from the user's.
 */
class LocalPreferences(val preferences: SharedPreferences)

class LocalPreferencesFactory(private val preferences: Provider<SharedPreferences>) : Provider<LocalPreferences> {
    override fun get() = LocalPreferences(preferences.get())
}
