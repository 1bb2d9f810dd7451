package app.core.base.factory.suggest

import android.app.Application
import app.data.storage.settings.AppConfig
import app.logging.Logger2
import app.search.suggest.CacheListener
import app.search.suggest.CacheSettings
import app.core.core.model.Suggestion
import io.reactivex.Single
import okhttp3.OkHttpClient

class DefaultProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger2,
    val config: AppConfig
) : CacheListener {
    override fun suggestions(query: String): Single<List<Suggestion>> = Single.just(emptyList())
}

class LocalProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger2,
    val config: AppConfig
) : CacheListener {
    override fun suggestions(query: String): Single<List<Suggestion>> = Single.just(emptyList())
}

class NetworkProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val application: Application,
    val logger: Logger2,
    val config: AppConfig
) : CacheListener {
    override fun suggestions(query: String): Single<List<Suggestion>> = Single.just(emptyList())
}

/**
 * Gives no suggestions.
 */
class NullProvider : CacheListener {
    override fun suggestions(query: String): Single<List<Suggestion>> = Single.just(emptyList())
}
