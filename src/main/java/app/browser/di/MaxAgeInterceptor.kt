package app.browser.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replaces a header of every network response with a value built from the given number of seconds.
 */
class MaxAgeInterceptor(private val maxAgeSeconds: Long) : Interceptor {
  /**
   * Only the response is changed; the request goes out as it was.
   */
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalResponse = chain.proceed(chain.request())
    // The built value holds maxAgeSeconds twice, e.g. 86400 twice for one day.
    return originalResponse.newBuilder()
            .header(util.core.core.StringDecoder.decode(-94308748556515L),
                    util.core.core.StringDecoder.decode(-94368878098659L) +
                            maxAgeSeconds +
                            util.core.core.StringDecoder.decode(-94407532804323L) +
                            maxAgeSeconds)
            .build()
  }
}
