/*
 * Applies one drawer lock change to the receiver, cast to BrowserActivity when run, so the choice
 * of drawer and mode is fixed when the runnable is built.
 */
package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

import web.browser.network.R;
import web.browser.network.browser.activity.BrowserActivity;

/**
 * Sets drawer lock modes on BrowserActivity. Cases 0 and 1 unlock and lock the tabs drawer, case 2
 * unlocks the bookmarks drawer, and other values throw.
 */
public final class DrawerLockRunnable implements Runnable {
    /**
     * Selects the case in run; it is set only by the constructor.
     */
    public final int switchId;
    /**
     * Cast to BrowserActivity on every run, so a wrong type fails with ClassCastException only
     * when the runnable executes, not when it is built.
     */
    public final Object receiver;


    @Override
    public final void run() {
        switch (this.switchId) {
            default:
                throw null;

            // Each case passes the drawer view itself to setDrawerLockMode, so only that drawer's
            // mode changes and the other drawer keeps its own.
            case 0:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, ((BrowserActivity) this.receiver).getTabsDrawer());
                return;

            case 1:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((BrowserActivity) this.receiver).getTabsDrawer());
                return;

            // No case here locks the bookmarks drawer; it can only be unlocked.
            case 2:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, ((BrowserActivity) this.receiver).getBookmarksDrawer());
                return;

        }
    }

    public DrawerLockRunnable(int switchId, Object receiver) {
        this.switchId = switchId;
        this.receiver = receiver;
    }
}
