/*
 * Runs one step, chosen by an integer code, against the stored MainActivity and returns; codes
 * outside 0 to 5 reach the empty default.
 */
package system.poweraddons.com;

import android.content.Intent;
import android.util.Log;

/**
 * Delayed steps of MainActivity: codes 0 and 2 move the task to back, 1 and 4 play the shutter
 * sound, 3 asks the accessibility service for the screenshot and 5 closes the app once the user
 * has left it.
 */
public final class DelayedAction implements Runnable {
    /**
     * Fixed per instance, so each DelayedAction performs exactly one step.
     */
    public final int code;
    public final MainActivity activity;

    public DelayedAction(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
            case 2:
                // The app leaves the screen first so the screenshot shows what lies beneath it.
                activity.moveTaskToBack(true);
                return;
            case 1:
            case 4:
                // A silent or vibrate ringer, or a system stream at zero, counts as muted; then
                // only a warning is logged.
                if (PowerActions.isVolumeMuted(activity)) {
                    Log.w("System Power", "VolumeMuted: true");
                } else {
                    PowerActions.playSound(activity);
                }
                return;
            case 3:
                // The accessibility service is asked through a started-service Intent whose action
                // names the screenshot.
                activity.startService(new Intent(activity, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_screenshot"));
                return;
            case 5:
                // Focus may have come back within the delay (a dialog closed, a quick return).
                if (!activity.hasWindowFocus()) {
                    activity.finish();
                }
                return;
            default:
        }
    }
}
