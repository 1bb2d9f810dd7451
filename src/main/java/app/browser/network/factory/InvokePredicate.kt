/*
 * Wraps a Kotlin function as an RxJava Predicate whose test returns the function's result.
 */
package app.browser.network.factory

import kotlin.jvm.functions.Function1

class InvokePredicate(@JvmField val function: Function1<Any, Boolean>) : io.reactivex.functions.Predicate<Any> {
    override fun test(p0: Any): Boolean {
        return this.function.invoke(p0)
    }
}
