/*
 * Routes clicks from MenuOptionsPopup items to its menuOptions, picking the action by switchId.
 * The clicked view is ignored; only the id and the popup stored at construction matter.
 */
package unnamed;

import android.view.View;

import app.core.core.menu.popup.MenuOptionsPopup;

public final class SettingsClickListener implements View.OnClickListener {
    public final int switchId;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        switch (this.switchId) {
            default:
                throw null;

            case 0:
                ((MenuOptionsPopup) this.receiver).menuOptions.closeMenu();
                return;

            case 1:
                MenuOptionsPopup popup = (MenuOptionsPopup) this.receiver;
                // The tab to share is read from the tabs model at click time, so it is whichever
                // tab is current when the item is pressed.
                popup.menuOptions.shareTab(popup.menuOptions.getTabsModel().currentTab());
                return;

            case 2:
                ((MenuOptionsPopup) this.receiver).menuOptions.openHistory();
                return;

            case 3:
                ((MenuOptionsPopup) this.receiver).menuOptions.openBookmarks();
                return;

            case 4:
                ((MenuOptionsPopup) this.receiver).menuOptions.openDownloads();
                return;

            case 5:
                ((MenuOptionsPopup) this.receiver).menuOptions.closeMenu();
                return;

        }
    }

    public SettingsClickListener(int switchId, Object receiver) {
        this.switchId = switchId;
        this.receiver = receiver;
    }
}
