package app.checksum

/** Factory to create a [PageSource]. */
interface SourceProvider {
    /**
     * Implementations may return a different source on each call.
     */
    fun createSource(): PageSource
}
