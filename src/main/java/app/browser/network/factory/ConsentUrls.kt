package app.browser.network.factory

import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin function to this interface by delegating every apply call.
 */
class ConsentUrls(@JvmField val function: Function1<Any, Any>) : Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.KMRg0jHDTBKD72<Any, Any> {
    override fun apply(p0: Any): Any {
        return this.function.invoke(p0)
    }
}
