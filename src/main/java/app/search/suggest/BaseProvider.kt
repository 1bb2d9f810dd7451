package app.search.suggest

import android.content.SharedPreferences
import app.core.core.model.Suggestion
import app.data.storage.settings.AppConfig
import app.logging.Logger2
import io.reactivex.Single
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
    val logger: Logger2,
    val appConfig: AppConfig
) : CacheListener {
    abstract fun buildUrl(query: String, language: String): HttpUrl

    abstract fun parseResponse(body: ResponseBody): List<Suggestion>
}
