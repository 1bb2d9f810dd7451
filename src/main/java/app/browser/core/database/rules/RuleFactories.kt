/*
 * Two providers for host rules: one builds a HostDatabase on the application, and the other wraps
 * injected SharedPreferences in HostSettings. Both build a new object on each get.
 */
package app.browser.core.database.rules

import android.app.Application
import android.content.SharedPreferences
import app.cache.store.CacheStore
import app.cache.store.HostDatabase
import app.cache.store.HostSettings
import javax.inject.Provider

/**
 * The return type is CacheStore, so callers see the HostDatabase only through that type.
 */
class RuleRepositoryFactory(private val application: Provider<Application>) : Provider<CacheStore> {
    override fun get(): CacheStore = HostDatabase(application.get())
}

class RuleSettingsFactory(private val preferences: Provider<SharedPreferences>) : Provider<HostSettings> {
    override fun get() = HostSettings(preferences.get())
}
