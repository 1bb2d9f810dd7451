package app.browser.network.factory

// Maps any list result to Unit.
object IgnoreList : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.KMRg0jHDTBKD72<List<*>, Unit> {
    /**
     * Nothing is read from the list, so any size, including empty, gives Unit.
     */
    override fun apply(it: List<*>) {
    }
}
