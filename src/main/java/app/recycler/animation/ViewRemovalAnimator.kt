/*
 * Animates RecyclerView changes by fading removed rows out, and finishes adds, moves and changes
 * at once. animateRemove only queues a holder; runPendingAnimations starts the queued fades, moves
 * each holder into removeAnimations and gives each fade a RemoveAnimatorListener. isRunning stays
 * true while either list holds a holder, and dispatchFinishedWhenDone reports completion only when
 * both are empty.
 */
package app.recycler.animation

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The bookmark list's item animator: a removed row fades out; other changes show at once.
 */
class ViewRemovalAnimator : SimpleItemAnimator() {
    /** A listener that does nothing until overridden. */
    open class AnimationListenerBase(val owner: Any?) : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) = Unit
        override fun onAnimationEnd(view: View) = Unit
        override fun onAnimationCancel(view: View) = Unit
    }

    @JvmField
    val removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Returning true asks RecyclerView to call runPendingAnimations later, and the fade starts
     * there.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        pendingRemovals.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        for (holder in pendingRemovals) {
            val animation = ViewCompat.animate(holder.itemView)
            removeAnimations.add(holder)
            animation.setDuration(removeDuration).alpha(0f).setListener(RemoveAnimatorListener(this, holder, animation)).start()
        }
        pendingRemovals.clear()
    }

    /**
     * Returning false tells RecyclerView that nothing was queued, and the add is reported finished
     * right away; moves and changes below follow the same rule.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
                               fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // When one holder is both the old and the new holder, it is reported finished only once.
        if (newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        ViewCompat.animate(item.itemView).cancel()
        if (pendingRemovals.remove(item)) dispatchRemoveFinished(item)
    }

    override fun endAnimations() {
        // A copy is iterated so that changes made to removeAnimations while cancelling do not
        // disturb the loop.
        for (holder in ArrayList(removeAnimations)) ViewCompat.animate(holder.itemView).cancel()
        for (holder in pendingRemovals) dispatchRemoveFinished(holder)
        pendingRemovals.clear()
        dispatchFinishedWhenDone(this)
    }

    override fun isRunning() = pendingRemovals.isNotEmpty() || removeAnimations.isNotEmpty()

    companion object {
        @JvmStatic
        fun dispatchFinishedWhenDone(animator: ViewRemovalAnimator) {
            if (!animator.isRunning) animator.dispatchAnimationsFinished()
        }
    }
}
