/*
 * Fetches search suggestions over HTTP and turns the JSON reply into Suggestion objects. The class
 * supplies two hooks for BaseProvider: buildUrl makes the request URL from the typed query, and
 * parseResponse converts the response body into suggestions. The client, cache settings,
 * preferences, logger and config are passed straight to the base class.
 */
package app.search.suggest

import util.core.core.StringDecoder
import io.reactivex.Single
import app.core.core.model.Suggestion
import app.data.storage.settings.AppConfig
import app.logging.Logger
import common.core.core.core.PreferenceStore

import android.app.Application

import com.xxnxx.browser.vpn.R

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SuggestProvider(
    client: Single<OkHttpClient>,
    cacheSettings: CacheSettings,
    application: Application,
    logger: Logger,
    appConfig: AppConfig
) : BaseProvider(
    client = client,
    cacheSettings = cacheSettings,
    tag = StringDecoder.decode(-202954241276131L),
    prefs = PreferenceStore.from(application),
    logger = logger,
    appConfig = appConfig
) {

    /**
     * Read once from a string resource at construction, then placed at the start of every
     * suggestion title.
     */
    val resultPrefix = application.getString(R.string.m3)

    override fun buildUrl(query: String, language: String): HttpUrl {
        // The query is added with addEncodedQueryParameter, so it goes in as given without further
        // percent-encoding, while the fixed name and value pairs below are encoded by OkHttp.
        return HttpUrl.Builder()
            .scheme(StringDecoder.decode(-201077340567779L))
            .host(StringDecoder.decode(-201103110371555L))
            .encodedPath(StringDecoder.decode(-201189009717475L))
            .addEncodedQueryParameter(StringDecoder.decode(-201219074488547L), query)
            .addQueryParameter(StringDecoder.decode(-201227664423139L), StringDecoder.decode(-201253434226915L))
            .addQueryParameter(StringDecoder.decode(-201279204030691L), StringDecoder.decode(-201292088932579L))
            .addQueryParameter(StringDecoder.decode(-201309268801763L), StringDecoder.decode(-201326448670947L))
            .addQueryParameter(StringDecoder.decode(-201339333572835L), StringDecoder.decode(-201377988278499L))
            .addQueryParameter(StringDecoder.decode(-201399463114979L), StringDecoder.decode(-201425232918755L))
            .addQueryParameter(StringDecoder.decode(-201451002722531L), StringDecoder.decode(-201493952395491L))
            .addQueryParameter(StringDecoder.decode(-201502542330083L), StringDecoder.decode(-201541197035747L))
            .addQueryParameter(StringDecoder.decode(-201549786970339L), StringDecoder.decode(-201566966839523L))
            .addQueryParameter(StringDecoder.decode(-201575556774115L), StringDecoder.decode(-201592736643299L))
            .addQueryParameter(StringDecoder.decode(-201601326577891L), StringDecoder.decode(-201618506447075L))
            .addQueryParameter(StringDecoder.decode(-201627096381667L), StringDecoder.decode(-201644276250851L))
            .build()
    }

    @Throws(IOException::class, JSONException::class)
    override fun parseResponse(body: ResponseBody): List<Suggestion> {
        // Reads the whole body as text, and a malformed reply throws JSONException, as declared
        // above.
        val globalArray = JSONObject(body.string())
            .getJSONArray(StringDecoder.decode(-201927744092387L))
        // Only the first element of the top-level array is used, and it must itself hold arrays.
        val suggestionArray = globalArray.getJSONArray(0)
        val arrayList = ArrayList<JSONArray>()
        val startIndex = 0
        val endIndex = suggestionArray.length()
        for (index in startIndex until endIndex) {
            val result = suggestionArray.get(index) as JSONArray
            arrayList.add(result)
        }
        val suggestionElements = ArrayList<String>()
        for (suggestionArray in arrayList) {
            // Keeps the first element of each entry as the phrase, so an entry like ["cats", 5]
            // gives "cats".
            suggestionElements.add(suggestionArray.get(0) as String)
        }
        val result = ArrayList<Suggestion>()
        for (phrase in suggestionElements) {
            // The title is the prefix, a separator, the phrase and a closing quote, while the bare
            // phrase is kept as the second value. An empty array gives an empty list.
            result.add(Suggestion(resultPrefix + StringDecoder.decode(-202670773434595L) + phrase + "\"", phrase))
        }
        return result
    }

}
