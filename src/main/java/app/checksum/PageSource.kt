package app.checksum

import io.reactivex.Single

import java.io.FileNotFoundException

/**
 * Abstraction for reading the raw source content.
 */
interface PageSource {
    /**
     * Callers must handle FileNotFoundException as well as a null result.
     */
    @Throws(FileNotFoundException::class)
    fun readText(): String?
    fun fetchPages(): Single<HostsResult>
}
