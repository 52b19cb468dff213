/*
 * Runs one screenshot-related step on a QuickOpenScreenshot, chosen by the kind given at
 * construction. Kinds 0 and 2 play a sound unless the volume is muted. Kind 1 and any unlisted
 * kind take the screenshot through PowerActions. Kind 3 starts the accessibility service with a
 * screenshot action.
 */
package system.poweraddons.com;

import android.content.Intent;
import android.util.Log;

public final class ScreenshotActionRunnable implements Runnable {
    public final int kind;
    public final QuickOpenScreenshot screenshot;

    public ScreenshotActionRunnable(QuickOpenScreenshot screenshot, int kind) {
        this.kind = kind;
        this.screenshot = screenshot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // When the volume is muted, only a warning is logged and no sound plays.
                if (PowerActions.isVolumeMuted(screenshot)) {
                    Log.w("System Power", "VolumeMuted: true");
                } else {
                    PowerActions.playSound(screenshot);
                }
                return;
            case 1:
                PowerActions.takeScreenshot(screenshot);
                return;
            case 2:
                if (PowerActions.isVolumeMuted(screenshot)) {
                    Log.w("System Power", "VolumeMuted: true");
                } else {
                    PowerActions.playSound(screenshot);
                }
                return;
            case 3:
                // The service receives this action string in its start intent.
                screenshot.startService(new Intent(screenshot, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_screenshot"));
                return;
            // Any kind other than 0 to 3 behaves exactly like kind 1.
            default:
                PowerActions.takeScreenshot(screenshot);
        }
    }
}
