/*
 * Each invoke call builds a new ItemTouchHelper with its own ItemMoveCallback, so no two helpers
 * share a callback.
 */
package app.browser.tasks

import androidx.recyclerview.widget.ItemTouchHelper

object ItemTouchHelperFactory : () -> ItemTouchHelper {
    override fun invoke(): ItemTouchHelper {
        // Dragged in every direction, never swiped
        val callback = ItemMoveCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)
        return ItemTouchHelper(callback)
    }
}
