/*
 * Maps each start intent's action to one global accessibility action. The part after the fixed
 * prefix selects the power dialog, a screenshot, opening or closing the notification shade,
 * recents, or the lock screen.
 */
package system.poweraddons.com;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * Performs global actions for the app without root. The app reaches it with startService and an
 * action "system.poweraddons.com.accessibility_service_perform_global_action_" + the action's name.
 */
public class TheRootPowerButtonAccessibilityService extends AccessibilityService {
    private static final String ACTION_PREFIX = "system.poweraddons.com.accessibility_service_perform_global_action_";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action != null && action.startsWith(ACTION_PREFIX)) {
            // Only an exact suffix matches: the prefix plus "screenshot" takes a screenshot, while
            // "Screenshot" falls to default.
            switch (action.substring(ACTION_PREFIX.length())) {
                case "power_dialog":
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                    break;
                case "screenshot":
                    performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
                    break;
                case "notifications":
                    performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                    break;
                case "dismiss_notification_shade":
                    performGlobalAction(GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
                    break;
                case "recents":
                    performGlobalAction(GLOBAL_ACTION_RECENTS);
                    break;
                case "lock_screen":
                    performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
                    break;
                // Unknown suffixes do nothing, and so do intents with no action or without the
                // prefix.
                default:
            }
        }
        // Each request is a one-off; a restart must not replay it.
        return Service.START_NOT_STICKY;
    }

    /**
     * Accessibility events are not used; the service exists only to perform its global actions.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) { }

    @Override
    public void onInterrupt() { }
}
