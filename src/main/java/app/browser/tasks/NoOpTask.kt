package app.browser.tasks

import Ol74bli5gTSpzdM7p.emm2aZGSgzq1fAQp7T.fYw0J8IcylhyHn6p7gr.otnyTnERuuasg

/**
 * Shared instance whose run() does nothing.
 */
internal object NoOpTask : otnyTnERuuasg {

    override fun run() = Unit
}
