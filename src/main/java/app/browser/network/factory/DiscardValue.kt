package app.browser.network.factory

// Maps the result to Unit.
object DiscardValue : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.KMRg0jHDTBKD72<OPvg2GezZus3n.KMRg0jHDTBKD72, Unit> {
    /**
     * The input is never read, so only the arrival of a value matters.
     */
    override fun apply(it: OPvg2GezZus3n.KMRg0jHDTBKD72) {
    }
}
