package app.checksum

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.pnQ7YsjZnhE5YLxcK85ib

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
    fun fetchPages(): pnQ7YsjZnhE5YLxcK85ib<PageResult>
}
