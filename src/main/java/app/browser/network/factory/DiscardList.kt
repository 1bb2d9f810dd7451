package app.browser.network.factory

// Maps any list result to Unit.
object DiscardList : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.KMRg0jHDTBKD72<List<*>, Unit> {
    /**
     * The list contents are ignored; only completion matters to callers.
     */
    override fun apply(it: List<*>) {
    }
}
