/*
 * Checks the start gate of MainActivity under Robolectric: with every grant in place the activity
 * stays open and PowerUtils.mainBinding is set, and with any one grant missing it finishes, leaves
 * mainBinding null and sends the user to the matching system screen or permission request. Each
 * case starts from Grants.grantAll() and then withdraws one grant through Robolectric shadows of
 * the notification manager, app ops, secure settings or the app's permissions.
 */
package system.poweraddons.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class StartGateTest {
    /**
     * S prefixes the Settings action names; the three permission strings are the ones the location
     * and Bluetooth cases deny and then expect to see requested.
     */
    private static final String S = "android.settings.", COARSE = "android.permission.ACCESS_COARSE_LOCATION",
            FINE = "android.permission.ACCESS_FINE_LOCATION", BT = "android.permission.BLUETOOTH_CONNECT";

    @Test
    public void allGrantsOpenMainScreen() {
        Grants.grantAll();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.timer.cancel();
        assertNotNull(PowerUtils.mainBinding);
        assertNotNull(a.findViewById(2131230919));
        assertFalse(a.isFinishing());
    }

    @Test
    public void eachMissingGrantOpensItsScreenAndFinishes() {
        // Case i leaves out one grant; the second accessibility case is the next start with it still off.
        String[] expected = {S + "action.MANAGE_WRITE_SETTINGS", S + "ACCESSIBILITY_SETTINGS",
                S + "APPLICATION_SETTINGS", S + "NOTIFICATION_POLICY_ACCESS_SETTINGS",
                S + "APP_NOTIFICATION_SETTINGS", "69", "69", "0"};
        // Entries 0 to 4 are Intent actions; entries 5 to 7 are permission request codes as text,
        // so cases 5 and 6 (coarse or fine denied) both expect code 69 asking for both location
        // permissions, and case 7 expects code 0 asking for Bluetooth only.
        for (int i = 0; i < expected.length; i++) {
            Application app = Grants.grantAll();
            ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
            // Each of these three calls withdraws its grant in one case only: notifications in
            // case 4, notification policy access in case 3, and write-settings (MODE_ERRORED) in
            // case 0.
            nm.setNotificationsEnabled(i != 4);
            nm.setNotificationPolicyAccessGranted(i != 3);
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                    Process.myUid(), app.getPackageName(), i == 0 ? AppOpsManager.MODE_ERRORED : AppOpsManager.MODE_ALLOWED);
            if (i == 1 || i == 2) {
                Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services", "");
            }
            if (i >= 5) {
                shadowOf(app).denyPermissions(i == 5 ? COARSE : i == 6 ? FINE : BT);
            }
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            String at = "case " + i;
            assertTrue(at, a.isFinishing());
            assertNull(at, PowerUtils.mainBinding);
            Intent started = shadowOf(a).getNextStartedActivity();
            if (i < 5) {
                assertEquals(at, expected[i], started.getAction());
            } else {
                PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
                assertEquals(at, expected[i], "" + r.requestCode);
                assertArrayEquals(at, i == 7 ? new String[]{BT} : new String[]{COARSE, FINE}, r.requestedPermissions);
            }
            if (i == 0) {
                assertEquals("package:" + app.getPackageName(), started.getDataString());
            }
            if (i == 4) {
                assertEquals(app.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
            }
        }
    }
}
