/*
 * Each get builds a new ImageCache, so every instance carries its own in-memory bitmap cache.
 */
package app.browser.core.connection

import android.app.Application
import app.browser.core.bitmap.ImageCache
import app.logging.Logger
import javax.inject.Provider

class ImageCacheFactory(private val application: Provider<Application>, private val logger: Provider<Logger>) : Provider<ImageCache> {
    override fun get() = ImageCache(application.get(), logger.get())
}
