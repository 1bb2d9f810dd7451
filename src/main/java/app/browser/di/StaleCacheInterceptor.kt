/*
 * Forwards each request unchanged, then rebuilds the network response with one header set to a
 * value made of three decoded pieces with maxAgeSeconds inserted twice.
 */
package app.browser.di

import okhttp3.Interceptor
import okhttp3.Response

class StaleCacheInterceptor(private val maxAgeSeconds: Long) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalResponse = chain.proceed(chain.request())
    // header() replaces every existing value under that name, unlike addHeader, so the server's
    // own value is dropped.
    return originalResponse.newBuilder()
            .header(util.core.core.StringDecoder.decode(-94102590126307L),
                    util.core.core.StringDecoder.decode(-94162719668451L) +
                            maxAgeSeconds +
                            util.core.core.StringDecoder.decode(-94201374374115L) +
                            maxAgeSeconds)
            .build()
  }
}
