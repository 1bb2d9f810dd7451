/*
 * Dispatches a clicked drawer row. A folder row records the list's first visible position and
 * opens the folder through loadUrl, which strips the folder scheme. An entry row goes to the
 * owner's urlHandler.
 */
package app.browser.tasks

import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.events.BrowserEvent
import util.core.core.StringDecoder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Handler for URL actions from browser events
 */
class UrlActionHandler(
    owner: TaskHost
) : FunctionReferenceImpl(
    1, owner, TaskHost::class.java,
    StringDecoder.decode(-75660000557283L),
    StringDecoder.decode(-75728720034019L), 0
), (BrowserEvent) -> Any? {
    
    override fun invoke(event: BrowserEvent) {
        // The receiver is the TaskHost given to the superclass constructor.
        val owner = receiver as TaskHost
        
        when (event) {
            is BrowserEvent.BrowserHost -> {
                owner.firstVisible = (owner.recycler?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                owner.loadUrl(event.url(), true)
            }
            is BrowserEvent.UrlAction -> owner.urlHandler.onUrlAction(event)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
