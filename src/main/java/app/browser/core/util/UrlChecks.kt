package app.browser.core.util

object UrlChecks {
    /** A page of the app or the platform (no http or https), which cannot be bookmarked. */
    @JvmStatic
    fun isSpecialUrl(url: String): Boolean = !url.startsWith("http://") && !url.startsWith("https://")
}
