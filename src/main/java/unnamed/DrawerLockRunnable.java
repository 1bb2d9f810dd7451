package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

import web.browser.network.R;
import web.browser.network.browser.activity.BrowserActivity;

/**
 * Sets drawer lock modes on BrowserActivity. Cases 0 and 1 apply modes 0 and 1 to the tabs drawer,
 * case 2 applies mode 0 to the bookmarks drawer, and other values throw.
 */
public final class DrawerLockRunnable implements Runnable {
    public final int switchId;
    public final Object receiver;


    @Override
    public final void run() {
        switch (this.switchId) {
            default:
                throw null;

            case 0:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(0, ((BrowserActivity) this.receiver).getTabsDrawer());
                return;

            case 1:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(1, ((BrowserActivity) this.receiver).getTabsDrawer());
                return;

            case 2:
                ((DrawerLayout) ((BrowserActivity) this.receiver).findCachedViewById(R.id.drawer_layout)).setDrawerLockMode(0, ((BrowserActivity) this.receiver).getBookmarksDrawer());
                return;

        }
    }

    public DrawerLockRunnable(int switchId, Object receiver) {
        this.switchId = switchId;
        this.receiver = receiver;
    }
}
