package system.poweraddons.com;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class MoreActionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final MainActivity parentActivity;

    public MoreActionsMenuListener(MainActivity activity, MainActivity parentActivity) {
        this.activity = activity;
        this.parentActivity = parentActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) { return false; }
}
