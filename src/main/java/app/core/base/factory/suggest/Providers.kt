package app.core.base.factory.suggest

import android.app.Application
import app.data.storage.settings.AppConfig
import app.logging.Logger
import app.search.suggest.CacheListener
import app.search.suggest.CacheSettings
import io.reactivex.Single
import okhttp3.OkHttpClient

class DefaultProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger,
    val config: AppConfig
) : CacheListener

class LocalProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger,
    val config: AppConfig
) : CacheListener

class NetworkProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger,
    val config: AppConfig
) : CacheListener

/**
 * Gives no suggestions.
 */
class NullProvider : CacheListener
