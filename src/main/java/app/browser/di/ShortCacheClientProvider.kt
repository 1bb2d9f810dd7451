/*
 * Builds an OkHttp client with a 1 MB disk cache under the app's cache directory and no proxy. A
 * network interceptor rewrites each response with a one-day age.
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

class ShortCacheClientProvider(private val application: Application): Callable<OkHttpClient> {
  override fun call(): OkHttpClient {
    // One day gives 86,400 seconds.
    val cacheTime = TimeUnit.DAYS.toSeconds(1)

    val interceptor = MaxAgeInterceptor(cacheTime)
    val file = File(application.cacheDir,
        util.core.core.StringDecoder.decode(-94463367379171L))
    // The rewritten header is what the cache stores, so entries expire one day after fetching.
    return OkHttpClient.Builder()
        .cache(Cache(file, 1L.megabytes))
        .addNetworkInterceptor(interceptor)
        .proxy(Proxy.NO_PROXY)
        .build()
  }
}
