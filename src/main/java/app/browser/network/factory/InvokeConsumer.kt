/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each value to it.
 */
package app.browser.network.factory

import kotlin.jvm.functions.Function1

class InvokeConsumer(@JvmField val function1: Function1<Any?, Unit>) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(p0: Any?) {
        this.function1.invoke(p0)
    }
}
