/*
 * Carries a task, a code and a MainActivity; when the code is 7, run re-reads all four tile groups
 * of that activity.
 */
package actions;

import system.poweraddons.com.DelayedUiTask;
import system.poweraddons.com.MainActivity;
import system.poweraddons.com.PowerUtils;

/** The UI-thread half of DelayedUiTask. */
public final class DelayedUiAction implements Runnable {
    public final DelayedUiTask task;
    public final int code;
    public final MainActivity activity;

    public DelayedUiAction(DelayedUiTask task, int code, MainActivity activity) {
        this.task = task;
        this.code = code;
        this.activity = activity;
    }

    /** Code 7 is the timer's tile refresh; no other code is posted, so others do nothing. */
    @Override
    public void run() {
        if (code == 7) {
            // Each refresh returns at once unless the main layout is shown, so a tick while the
            // preferences screen is up changes nothing.
            PowerUtils.refreshStatusTiles(activity, activity);
            PowerUtils.refreshToggleTiles(activity, activity);
            PowerUtils.refreshConnectionTiles(activity, activity);
            PowerUtils.refreshSystemTiles(activity, activity);
        }
    }
}
