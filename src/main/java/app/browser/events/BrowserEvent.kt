package app.browser.events

/**
 * A row of the bookmarks: an entry (a saved page) or a folder.
 */
sealed class BrowserEvent {
    /** A saved page, at its position in its folder. */
    data class UrlAction(val url: String, val title: String, val position: Int, val folder: BrowserHost) : BrowserEvent() {
        fun url() = url
    }

    /** A folder of saved pages; the root has no name. */
    data class BrowserHost(val name: String) : BrowserEvent() {
        fun url() = FOLDER_SCHEME + name

        companion object {
            const val FOLDER_SCHEME = "folder:"

            @JvmField
            val BROWSER = BrowserHost("")
        }
    }
}
