/*
 * Turns integer settings from the app config into collaborators: one method picks a provider by
 * mode, the other a strategy by strategy mode. Both read the config at call time and build a new
 * object on each call, so a changed setting takes effect on the next call. The constructor's
 * client, cache settings, application, logger and config are passed unchanged to every provider
 * except the null one.
 */
package app.network.factory

import android.app.Application
import app.core.base.factory.strategy.CacheFirst
import app.core.base.factory.strategy.CacheOnly
import app.core.base.factory.strategy.CacheStrategy
import app.core.base.factory.strategy.EmptyStrategy
import app.core.base.factory.strategy.FilterStrategy
import app.core.base.factory.strategy.ListenerStrategy
import app.core.base.factory.strategy.LogStrategy
import app.core.base.factory.strategy.MergeStrategy
import app.core.base.factory.strategy.NetworkFirst
import app.core.base.factory.strategy.NetworkOnly
import app.core.base.factory.strategy.NoopStrategy
import app.core.base.factory.strategy.RetryStrategy
import app.core.base.factory.strategy.SettingsStrategy
import app.core.base.factory.strategy.Strategy
import app.core.base.factory.strategy.SuggestStrategy
import app.search.suggest.CacheListener
import app.search.suggest.CacheSettings
import app.core.base.factory.suggest.DefaultProvider
import app.core.base.factory.suggest.LocalProvider
import app.core.base.factory.suggest.NetworkProvider
import app.core.base.factory.suggest.NullProvider
import app.search.suggest.SuggestProvider
import app.logging.Logger
import app.data.storage.settings.AppConfig
import io.reactivex.Single
import okhttp3.OkHttpClient

/**
 * Factory that builds [CacheListener].
 */
class NetworkModule(
    private val config: AppConfig,
    private val clientProvider: Single<OkHttpClient>,
    private val cacheSettings: CacheSettings,
    private val application: Application,
    private val logger: Logger
) {
    /**
     * Returns the chosen provider as a CacheListener, so each provider type built here must be
     * usable as one.
     */
    fun createClient(): CacheListener {
        val provider = when (config.mode()) {
            // Mode 0 and any unlisted mode both give DefaultProvider; for example, mode 7 falls to
            // the else branch.
            0 -> DefaultProvider(
                clientProvider,
                cacheSettings,
                application,
                logger,
                config
            )

            1 -> LocalProvider(
                clientProvider,
                cacheSettings,
                application,
                logger,
                config
            )

            2 -> NetworkProvider(
                clientProvider,
                cacheSettings,
                application,
                logger,
                config
            )

            3 -> SuggestProvider(
                clientProvider,
                cacheSettings,
                application,
                logger,
                config
            )

            // Mode 4 builds a NullProvider with none of the injected dependencies.
            4 -> NullProvider()

            else -> DefaultProvider(
                clientProvider,
                cacheSettings,
                application,
                logger,
                config
            )
        }

        return provider
    }

    /**
     * Maps strategyMode 0 to 13 to one strategy each; any other value, such as a negative one,
     * yields NetworkFirst, the same as mode 1.
     */
    fun createStrategy(): Strategy {
        return when (config.strategyMode) {
            // Only the cache-first strategy takes a setting, the TTL read from config.cacheTtl()
            // when this runs.
            0 -> CacheFirst(config.cacheTtl())
            1 -> NetworkFirst()
            2 -> NetworkOnly()
            3 -> CacheOnly()
            4 -> MergeStrategy()
            5 -> EmptyStrategy()
            6 -> RetryStrategy()
            7 -> NoopStrategy()
            8 -> SuggestStrategy()
            9 -> LogStrategy()
            10 -> CacheStrategy()
            11 -> FilterStrategy()
            12 -> SettingsStrategy()
            13 -> ListenerStrategy()
            else -> NetworkFirst()
        }
    }
}
