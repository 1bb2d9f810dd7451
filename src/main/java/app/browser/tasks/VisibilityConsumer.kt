/*
 * Takes a Boolean result, clears host.pending, and selects the host's imageView when the value is
 * true. It disables the imageView when tag is a special URL.
 */
package app.browser.tasks

import io.reactivex.functions.Consumer
import app.browser.core.util.UrlChecks

class VisibilityConsumer<T>(private val host: TaskHost, private val tag: String) : Consumer<T> {

    override fun accept(value: T) {
        val visible = value as Boolean
        host.pending = null

        host.imageView?.isSelected = visible
        host.imageView?.setEnabled(!UrlChecks.isSpecialUrl(tag))
    }
}
