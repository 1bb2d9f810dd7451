/*
 * Emits one bitmap for a URL to an RxJava Single by trying an in-memory cache, then a disk file
 * named by the URL's image hash, then falling back to cache.download(key). Each lookup and insert
 * in cache.memory is synchronized on that map, so concurrent subscribers don't race on it. Every
 * emitted bitmap, wherever it came from, passes through pad() first.
 */
package app.bitmap

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import app.ui.effects.pad
import app.browser.core.bitmap.ImageCache
import common.browser.core.uri.imageHashOf

class BitmapFetcher(
  private val cache: ImageCache,
  private val url: String,
  private val key: String
) : SingleOnSubscribe<Bitmap> {
  override fun subscribe(callback: SingleEmitter<Bitmap>) {
    val uri = Uri.parse(url)
    val hash = imageHashOf(uri)
    // When no hash can be derived, both the memory and disk lookups are skipped and the code goes
    // straight to download, even though memory is keyed by url.
    if (hash != null) {
      // Try getting bitmap from memory
      val found = synchronized(cache.memory) { cache.memory.get(url) }
      if (found != null) {
        callback.onSuccess(found.pad())
        return
      }
      // Otherwise, find it on disk.
      val file = ImageCache.diskFile(cache.context, hash)
      if (file.exists()) {
        // A null decode, such as from an unreadable file, falls through to the download path
        // rather than failing.
        val disk = BitmapFactory.decodeFile(file.path, cache.options)
        if (disk != null) {
          // Promoting the disk hit into memory under url lets the next subscribe for the same URL
          // return from the first branch.
          synchronized(cache.memory) { cache.memory.put(url, disk) }
          callback.onSuccess(disk.pad())
          return
        }
      }
    }

    // Otherwise, ask the cache for a bitmap by key.
    callback.onSuccess(cache.download(key).pad())
  }
}
