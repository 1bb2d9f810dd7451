/*
 * Pairs the user settings and local settings with an I2PAndroidHelper, and provides a factory that
 * builds a new PrivacyManager on each get.
 */
package app.browser.core.privacy

import app.browser.core.preference.LocalPreferences
import app.data.storage.settings.AppConfig
import javax.inject.Provider
import net.i2p.android.ui.I2PAndroidHelper

class PrivacyManager(val preferences: AppConfig, val localPreferences: LocalPreferences, val helper: I2PAndroidHelper)

class PrivacyManagerFactory(
    private val preferences: Provider<AppConfig>,
    private val localPreferences: Provider<LocalPreferences>,
    private val helper: Provider<I2PAndroidHelper>
) : Provider<PrivacyManager> {
    /**
     * All three providers are resolved on each call, and none of the results is cached.
     */
    override fun get() = PrivacyManager(preferences.get(), localPreferences.get(), helper.get())
}
