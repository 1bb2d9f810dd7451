/*
 * Builds suggestion requests to the given URL, carrying the query string in a header whose name is
 * decoded at runtime and applying the injected CacheControl.
 */
package app.browser.di

import app.search.suggest.CacheSettings

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request

public class CacheControlRequestFactory(val cacheControl: CacheControl)
  : CacheSettings {
  override fun buildRequest(url: HttpUrl, query: String): Request {
    return Request.Builder()
        .url(url)
        .addHeader(util.core.core.StringDecoder.decode(-94626576136419L), query)
        .cacheControl(cacheControl)
        .build()
  }
}
