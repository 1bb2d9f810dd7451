package app.browser.network.factory

import kotlin.jvm.functions.Function1

/**
 * Forwards every value, null included, to the wrapped Kotlin function.
 */
class InvokeConsumer(@JvmField val function1: Function1<Any?, Unit>) : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.QM6DsoD3IOUwn<Any?> {
    override fun accept(p0: Any?) {
        this.function1.invoke(p0)
    }
}
