/*
 * Reorders a TaskHost.TaskAdapter's rows while the user drags one. onMove moves the item in
 * ta.items, starts NoOpTask on the adapter key's session, posts a binding for each UrlAction item
 * and an AdapterUpdateConsumer, then notifies the adapter of the move.
 */
package app.browser.tasks

import io.reactivex.internal.functions.Functions
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.browser.events.BrowserEvent.UrlAction
import java.util.Collections

class ItemMoveCallback(dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    // Swiping is not handled
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onMove(rv: RecyclerView, src: RecyclerView.ViewHolder, tgt: RecyclerView.ViewHolder): Boolean {
        val adapter = rv.adapter
        // The cast throws if the list's adapter is anything other than a TaskHost.TaskAdapter.
        val ta = adapter as TaskHost.TaskAdapter
        val from = src.adapterPosition
        val to = tgt.adapterPosition
        // Move the dragged item one step at a time towards its new position
        if (from < to) {
            // Moving 1 to 4 swaps (1,2), (2,3), (3,4), so the item lands at 4 and the old items 2
            // to 4 each move back one slot.
            var i = from
            while (i < to) {
                Collections.swap(ta.items, i, i + 1)
                i++
            }
        } else if (from >= to + 1) {
            var j = from
            do { Collections.swap(ta.items, j, j - 1); j-- } while (j != to)
        }

        val owner = ta.key
        // The session start comes before the bindings are posted, and both use the same owner key.
        ta.host.tasks().session(owner).start(NoOpTask)

        for (menuItem in ta.items) {
            val action = menuItem.action
            if (action is UrlAction) {
                ta.host.bindUrlAction(action).owner(owner).post(Functions.EMPTY_ACTION, Functions.ERROR_CONSUMER)
            }
        }

        ta.host.fallbackTasks().owner(owner).post(AdapterUpdateConsumer(ta), Functions.ERROR_CONSUMER)
        ta.notifyItemMoved(from, to)
        return true
    }
}
