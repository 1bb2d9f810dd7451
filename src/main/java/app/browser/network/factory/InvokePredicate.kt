package app.browser.network.factory

import kotlin.jvm.functions.Function1

/**
 * Wraps a Kotlin predicate so test returns exactly what the function returns.
 */
class InvokePredicate(@JvmField val function: Function1<Any, Boolean>) : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.diD8T3RllpQALLlpiSVHg<Any> {
    override fun test(p0: Any): Boolean {
        return this.function.invoke(p0)
    }
}
