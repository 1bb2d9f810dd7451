package app.search.suggest

import android.content.SharedPreferences
import app.core.core.model.Suggestion
import app.data.storage.settings.AppConfig
import app.logging.Logger
import io.reactivex.Single
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

/**
 * A suggestion source that asks a web service: the subclass builds the URL and reads the answer.
 */
abstract class BaseProvider(
    val client: Single<OkHttpClient>,
    val cacheSettings: CacheSettings,
    val tag: String,
    val prefs: SharedPreferences,
    val logger: Logger,
    val appConfig: AppConfig
) : CacheListener {
    /**
     * Called with the default locale's language at each query, not once.
     */
    abstract fun buildUrl(query: String, language: String): HttpUrl

    abstract fun parseResponse(body: ResponseBody): List<Suggestion>

    /** Asks the service with the client and the cache control; a failed request gives none. */
    override fun suggestions(query: String): Single<List<Suggestion>> = client.map { okHttpClient ->
        val request = cacheSettings.buildRequest(buildUrl(query, Locale.getDefault().language), query)
        // The call runs synchronously; a missing body throws, and the error becomes an empty list
        // below.
        okHttpClient.newCall(request).execute().use { response -> parseResponse(response.body()!!) }
    }.onErrorReturn { error ->
        logger.error(tag, "no suggestions", error)
        emptyList()
    }
}
