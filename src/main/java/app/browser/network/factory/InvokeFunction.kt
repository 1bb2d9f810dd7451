package app.browser.network.factory

import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin function to this interface by delegating every apply call.
 */
class InvokeFunction(@JvmField val function: Function1<Any, Any>) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(p0: Any): Any {
        return this.function.invoke(p0)
    }
}
