/*
 * Lists where pages load from: a remote URL, a local file or bundled assets.
 */
package app.checksum

import java.io.File

import okhttp3.HttpUrl

sealed class PageOrigin {
    class UrlOrigin(val url: HttpUrl) : PageOrigin()
    class FileOrigin(val file: File) : PageOrigin()
    object AssetOrigin : PageOrigin()
}
