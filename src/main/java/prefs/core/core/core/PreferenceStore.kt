package prefs.core.core.core

import app.checksum.PageOrigin
import app.data.storage.settings.AppConfig
import java.io.File
import okhttp3.HttpUrl

/**
 * The ad-block hosts source as it is stored in the settings: empty for the built-in list, a path
 * after "file:" for a local file, otherwise a URL.
 */
object PreferenceStore {
    private const val FILE_PREFIX = "file:"

    @JvmStatic
    fun toPreferenceValue(origin: PageOrigin): String = when (origin) {
        is PageOrigin.UrlOrigin -> origin.url.toString()
        is PageOrigin.FileOrigin -> FILE_PREFIX + origin.file.path
        PageOrigin.AssetOrigin -> ""
    }

    @JvmStatic
    fun selectedOrigin(config: AppConfig): PageOrigin {
        val value = config.adBlockSource
        // The prefix is checked before URL parsing, so "file:/data/hosts.txt" becomes
        // FileOrigin("/data/hosts.txt").
        if (value.startsWith(FILE_PREFIX)) {
            return PageOrigin.FileOrigin(File(value.removePrefix(FILE_PREFIX)))
        }
        // An empty or unparsable value falls back to the built-in list.
        val url = HttpUrl.parse(value) ?: return PageOrigin.AssetOrigin
        return PageOrigin.UrlOrigin(url)
    }
}
