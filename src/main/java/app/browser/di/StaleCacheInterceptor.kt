package app.browser.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Overwrites one response header with a value holding maxAgeSeconds twice.
 */
class StaleCacheInterceptor(private val maxAgeSeconds: Long) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalResponse = chain.proceed(chain.request())
    // header() replaces any value the server sent under the same name.
    return originalResponse.newBuilder()
            .header(Ol74bli5gTSpzdM7p.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.otnyTnERuuasg.iOjaqcFrt8CVU(-94102590126307L),
                    Ol74bli5gTSpzdM7p.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.otnyTnERuuasg.iOjaqcFrt8CVU(-94162719668451L) +
                            maxAgeSeconds +
                            Ol74bli5gTSpzdM7p.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.otnyTnERuuasg.iOjaqcFrt8CVU(-94201374374115L) +
                            maxAgeSeconds)
            .build()
  }
}
