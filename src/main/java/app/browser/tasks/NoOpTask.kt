package app.browser.tasks

import io.reactivex.functions.Action as otnyTnERuuasg

/**
 * Shared instance whose run() does nothing.
 */
internal object NoOpTask : otnyTnERuuasg {

    override fun run() = Unit
}
