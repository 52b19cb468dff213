/*
 * Moves a java.util.Timer callback onto the UI thread. run fires on the timer's thread and only
 * posts a DelayedUiAction, built from this task, kind 7 and activity, through
 * uiActivity.runOnUiThread.
 */
package system.poweraddons.com;

import java.util.TimerTask;

import actions.DelayedUiAction;

public final class DelayedUiTask extends TimerTask {
    public final MainActivity uiActivity;
    public final MainActivity activity;

    public DelayedUiTask(MainActivity uiActivity, MainActivity activity) {
        this.uiActivity = uiActivity;
        this.activity = activity;
    }

    @Override
    public final void run() {
        uiActivity.runOnUiThread(new DelayedUiAction(this, 7, activity));
    }
}
