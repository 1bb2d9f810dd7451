package app.browser.core.bitmap

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.LruCache
import app.bitmap.BitmapFetcher
import app.logging.Logger
import common.browser.core.uri.imageHashOf
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The favicon cache that page icons are fetched through: in memory, on disk, else downloaded.
 */
class ImageCache(val application: Application, val logger: Logger) {
    val context: Context get() = application
    /**
     * Holds at most 64 bitmaps, since LruCache counts entries when sizeOf is not overridden.
     */
    val memory = LruCache<String, Bitmap>(64)
    val options = BitmapFactory.Options()
    private val client = OkHttpClient()

    /** The page's icon (its host's favicon.ico), padded. */
    fun fetch(pageUrl: String): Single<Bitmap> {
        val page = Uri.parse(pageUrl)
        // Only the scheme and authority are kept, so the icon is sought at the site root whatever
        // the path or query.
        return Single.create(BitmapFetcher(this, pageUrl, "${page.scheme}://${page.encodedAuthority}/favicon.ico"))
    }

    /** Downloads the icon at the key (a URL) and keeps it on disk under its host. */
    fun download(key: String): Bitmap {
        val bytes = client.newCall(Request.Builder().url(key).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code())
            response.body()!!.bytes()
        }
        // Bytes that don't decode raise IOException and are never written to disk.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options) ?: throw IOException("not an image: $key")
        // Nothing is stored when the key has no hash; the decoded bitmap is still returned.
        imageHashOf(Uri.parse(key))?.let { diskFile(context, it).writeBytes(bytes) }
        return bitmap
    }

    companion object {
        @JvmStatic
        fun diskFile(context: Context, hash: String) = File(File(context.cacheDir, "favicons").apply { mkdirs() }, "$hash.png")
    }
}
