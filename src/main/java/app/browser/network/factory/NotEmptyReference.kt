/*
 * A function-reference object that tests whether a character sequence is non-empty, for use
 * wherever a one-argument Kotlin function is expected.
 */
package app.browser.network.factory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

object NotEmptyReference : FunctionReferenceImpl(1, Class.forName("kotlin.text.StringsKt"),
    util.core.core.StringDecoder.decode(-205286408517859L),
    util.core.core.StringDecoder.decode(-205333653158115L), 1),
    Function1<CharSequence, Any?>
{
    /**
     * Returns true for length one or more.
     */
    override operator fun invoke(p1: CharSequence): Boolean {
        return p1.isNotEmpty()
    }
}
