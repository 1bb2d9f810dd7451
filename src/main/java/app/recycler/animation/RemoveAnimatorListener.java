/*
 * Reports one holder's removal animation to its animator at start and end, restoring the view and
 * clearing the holder's running-removal entry when it ends.
 */
package app.recycler.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends ViewRemovalAnimator.AnimationListenerBase {

    public final ViewRemovalAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimatorCompat animation;

    public RemoveAnimatorListener(ViewRemovalAnimator animator,
                                  RecyclerView.ViewHolder holder,
                                  ViewPropertyAnimatorCompat animation) {
        super(null);
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Detaching the listener first stops this animation from delivering further callbacks to
        // it.
        animation.setListener(null);
        // Alpha and vertical offset are reset so the view does not stay faded and shifted if it is
        // reused.
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setTranslationY(view, 0);
        animator.dispatchRemoveFinished(holder);
        // The holder leaves the removal list before the finished check, so that check can see the
        // list empty.
        animator.removeAnimations.remove(holder);
        // Notifies the animator that all running animations may be done now
        ViewRemovalAnimator.dispatchFinishedWhenDone(animator);
    }

    @Override
    public void onAnimationStart(View view) {
        animator.dispatchRemoveStarting(holder);
    }
}
