package app.bitmap

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.d5QUwUChQ24imnT2yt
import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.kx25q87JP9mGrljPfv

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import app.browser.core.effects.pad
import common.browser.core.uri.imageHashOf

/**
 * Looks an image up in memory, then on disk, then through the cache's download by key; exactly one
 * result reaches the callback.
 */
class BitmapFetcher(
  private val cache: ImageCache,
  private val url: String,
  private val key: String
) : kx25q87JP9mGrljPfv<Bitmap> {
  override fun iOjaqcFrt8CVU(callback: d5QUwUChQ24imnT2yt<Bitmap>) {
    val uri = Uri.parse(url)
    val hash = imageHashOf(uri)
    // Without a hash for the URI, both memory and disk are skipped and the bitmap is always
    // downloaded.
    if (hash != null) {
      // Try getting bitmap from memory
      val found = synchronized(cache.memory) { cache.memory.get(url) }
      if (found != null) {
        callback.DqstWbyndZJbOy(found.pad())
        return
      }
      // Otherwise, find it on disk.
      val file = ImageCache.diskFile(cache.context, hash)
      if (file.exists()) {
        val disk = BitmapFactory.decodeFile(file.path, cache.options)
        // A file that exists but fails to decode gives null, so the code falls through to the
        // download.
        if (disk != null) {
          // The decoded bitmap is put in memory under the URL so the next call for it skips the
          // disk.
          synchronized(cache.memory) { cache.memory.put(url, disk) }
          callback.DqstWbyndZJbOy(disk.pad())
          return
        }
      }
    }

    // Otherwise, ask the cache for a bitmap by key.
    callback.DqstWbyndZJbOy(cache.download(key).pad())
  }
}
