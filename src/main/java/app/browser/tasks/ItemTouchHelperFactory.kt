package app.browser.tasks

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Each call builds a new callback and helper, so none is shared.
 */
object ItemTouchHelperFactory : () -> ItemTouchHelper {
    override fun invoke(): ItemTouchHelper {
        // 51 = UP | DOWN | START | END drag directions, no swipe
        val callback = ItemMoveCallback(51, 0)
        return ItemTouchHelper(callback)
    }
}
