/*
 * Normalizes text by lowercasing with the default locale, then trimming surrounding whitespace.
 */
package app.browser.network.factory

import java.util.Locale

object NormalizeText : io.reactivex.functions.Function<CharSequence, Any> {
    override fun apply(it: CharSequence): Any {
        return it.toString().lowercase(Locale.getDefault()).trim()
    }
}
