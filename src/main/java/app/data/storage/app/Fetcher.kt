package app.data.storage.app

/**
 * Reads the HTML template that the download page is built from.
 */
class Fetcher {
    /**
     * The name is resolved next to this class's package; a missing resource throws
     * NullPointerException.
     */
    fun fetch(): String = Fetcher::class.java.getResourceAsStream("list.html")!!.bufferedReader().use { it.readText() }
}
