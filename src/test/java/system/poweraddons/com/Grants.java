/*
 * Puts a Robolectric application into the state the app expects after its first start. The
 * accessibility service is enabled, notification policy access and the runtime permissions are
 * granted, and a few settings get defined values. Tests call grantAll first and use the
 * application it returns.
 */
package system.poweraddons.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/** The grants a user gives on first start: the accessibility service, notification policy, permissions. */
public final class Grants {
    public static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH", "android.permission.POST_NOTIFICATIONS"};

    public static Application grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        // A new process holds no dialog from an earlier screen.
        PowerUtils.dialog = null;
        // The value lists component names in package/class form; only the app's own accessibility
        // service is listed.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                "system.poweraddons.com/system.poweraddons.com.TheRootPowerButtonAccessibilityService");
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Settings every device holds and Robolectric leaves unset.
        Settings.Global.putInt(app.getContentResolver(), "airplane_mode_on", 0);
        Settings.System.putInt(app.getContentResolver(), "accelerometer_rotation", 0);
        Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", 0);
        // Brightness 128 is a middle value on the 0 to 255 range, and mode 0 is manual brightness.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 128);
        return app;
    }
}
