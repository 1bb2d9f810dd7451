package app.browser.tasks

import io.reactivex.functions.Action

/**
 * Singleton RxJava Action whose run returns at once without side effects.
 */
internal object NoOpTask : Action {

    override fun run() = Unit
}
