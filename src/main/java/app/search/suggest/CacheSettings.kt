package app.search.suggest

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Builds the request for one suggestion query.
 */
interface CacheSettings {
    /**
     * The query is passed with its URL, so a request can depend on either.
     */
    fun buildRequest(url: HttpUrl, query: String): Request
}
