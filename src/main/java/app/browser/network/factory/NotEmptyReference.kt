package app.browser.network.factory

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the single CharSequence argument taken by invoke.
 */
object NotEmptyReference : FunctionReferenceImpl(1, OPvg2GezZus3n.SINaN1jNvkCQfQuZ.diD8T3RllpQALLlpiSVHg::class.java,
    Ol74bli5gTSpzdM7p.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.otnyTnERuuasg.iOjaqcFrt8CVU(-205286408517859L),
    Ol74bli5gTSpzdM7p.Ig6xffI3Uxvb5u.Ig6xffI3Uxvb5u.otnyTnERuuasg.iOjaqcFrt8CVU(-205333653158115L), 1),
    Function1<CharSequence, Boolean>
{
    /**
     * Returns false for an empty sequence and true once it holds at least one character,
     * whitespace included.
     */
    override operator fun invoke(p1: CharSequence): Boolean {
        return p1.isNotEmpty()
    }
}
