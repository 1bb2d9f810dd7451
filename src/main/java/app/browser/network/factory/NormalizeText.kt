package app.browser.network.factory

import java.util.Locale

object NormalizeText : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.KMRg0jHDTBKD72<CharSequence, Any> {
    /**
     * Lowercases with the default locale first, then trims surrounding whitespace.
     */
    override fun apply(it: CharSequence): Any {
        return it.toString().lowercase(Locale.getDefault()).trim()
    }
}
