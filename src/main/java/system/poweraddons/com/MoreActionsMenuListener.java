/*
 * Popup click listener that builds a fresh MenuItemActionHandler for every click and returns its
 * answer to the popup as the handled flag.
 */
package system.poweraddons.com;

import android.view.MenuItem;
import android.widget.PopupMenu;

/** Hands the popup's items to MenuItemActionHandler, which switches the visible tile group. */
public final class MoreActionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The activity that every MenuItemActionHandler created here works on.
     */
    public final MainActivity activity;
    public final MainActivity parentActivity;

    public MoreActionsMenuListener(MainActivity activity, MainActivity parentActivity) {
        this.activity = activity;
        this.parentActivity = parentActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The command code only matters for shell follow-ups, which the menu path never uses.
        return new MenuItemActionHandler(0, activity).onMenuItemSelected(menuItem);
    }
}
