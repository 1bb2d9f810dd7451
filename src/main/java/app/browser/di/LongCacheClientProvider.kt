/*
 * Builds an OkHttp client with a 5 MB disk cache under the app's cache directory. It bypasses any
 * proxy and uses a network interceptor that rewrites each response header with a 365-day age.
 */
package app.browser.di

import android.app.Application

import app.browser.core.units.megabytes

import java.io.File
import java.net.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

class LongCacheClientProvider(private val application: Application) :
        Callable<OkHttpClient> {

  override fun call(): OkHttpClient {
    // 365 days gives 31,536,000 seconds, passed to the interceptor.
    val cacheTime = TimeUnit.DAYS.toSeconds(365)
    val interceptor = StaleCacheInterceptor(cacheTime)
    val file = File(application.cacheDir,
        util.core.core.StringDecoder.decode(-94257208948963L))
    // As a network interceptor, its rewritten header is what OkHttp's cache stores.
    return OkHttpClient.Builder()
        .cache(Cache(file, 5L.megabytes))
        .addNetworkInterceptor(interceptor)
        .proxy(Proxy.NO_PROXY)
        .build()
  }
}
