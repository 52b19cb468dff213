/*
 * Robolectric tests of MainActivity's tiles and shortcuts. Each test grants the first-start
 * permissions and starts the activity with its timer cancelled. It then clicks views by id and
 * checks the tile text, the changed system setting, or the intent the click started. Settings
 * screens are compared by action plus data, and explicit screens by class name. Global actions
 * show up as service starts carrying the accessibility service's action prefix.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The same prefix that TheRootPowerButtonAccessibilityService strips before choosing a global
     * action.
     */
    private static final String ACTION = "system.poweraddons.com.accessibility_service_perform_global_action_";

    private static MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Cancelling the timer stops its repeating task from changing tiles between steps; the
        // idle then runs whatever setup posted to the main thread.
        a.timer.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The settings screen or service a click started: its action (and data), else its class name.
    private static String started(MainActivity a) {
        ShadowActivity s = shadowOf(a);
        Intent i = s.getNextStartedActivity();
        if (i == null) {
            i = s.getNextStartedService();
        }
        if (i == null) {
            return null;
        }
        if (i.getAction() == null) {
            return i.getComponent().getClassName();
        }
        // For example, an application-details intent gives its action, a space, and
        // package:system.poweraddons.com.
        return i.getData() == null ? i.getAction() : i.getAction() + " " + i.getData();
    }

    private static void setState(Application app, boolean on) {
        // Filter 4 is INTERRUPTION_FILTER_ALARMS and 1 is INTERRUPTION_FILTER_ALL, matching the
        // tile texts for on and off.
        app.getSystemService(NotificationManager.class).setInterruptionFilter(on ? 4 : 1);
        Settings.Global.putInt(app.getContentResolver(), "airplane_mode_on", on ? 1 : 0);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(on);
        app.getSystemService(WifiManager.class).setWifiEnabled(on);
        if (on) {
            app.getSystemService(BluetoothManager.class).getAdapter().enable();
        } else {
            app.getSystemService(BluetoothManager.class).getAdapter().disable();
        }
    }

    @Test
    public void statusTilesShowStateAtStartAndFollowChanges() {
        Application app = Grants.grantAll();
        // No connected devices, so the Bluetooth tile shows plain "Bluetooth" while on.
        PowerActions.connectedDeviceCount = 0;
        setState(app, true);
        MainActivity a = start(new Intent());
        String[][] on = {{"2131230919", "Do not disturb on (alarms)"}, {"2131230811", "Airplane mode on"},
                {"2131231000", "Location on"}, {"2131231151", "Wi-Fi on"}, {"2131230851", "Bluetooth"}};
        for (String[] t : on) {
            assertEquals(t[1], text(a, Integer.parseInt(t[0])));
        }

        // Level 42 of scale 100 gives the tile text Battery 42%.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100);
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Battery 42%", text(a, 2131231353));

        // The 5 s timer's task posts DelayedUiAction code 7 to the main thread.
        setState(app, false);
        // Runs the timer's task directly instead of waiting 5 s; the idle then executes the UI
        // step it posted.
        new DelayedUiTask(a, a).run();
        shadowOf(Looper.getMainLooper()).idle();
        String[][] off = {{"2131230919", "Do not disturb off (all)"}, {"2131230811", "Airplane mode off"},
                {"2131231000", "Location off"}, {"2131231151", "Wi-Fi off"}, {"2131230851", "Bluetooth off"}};
        for (String[] t : off) {
            assertEquals(t[1], text(a, Integer.parseInt(t[0])));
        }
    }

    @Test
    public void destroyedScreenKeepsNoReceiverOrShakeListener() {
        Application app = Grants.grantAll();
        // Stored preferences with a shake action (DND): the screen listens for shakes.
        PowerUtils.putBooleanPref(app, "brightnesscheckpref", true);
        PowerUtils.putBooleanPref(app, "shakeddndbool", true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity must be the only listener, so a second registration would fail here.
        assertEquals(Arrays.asList(screen.get()), shadowOf(sensors).getListeners());
        screen.destroy();
        // After destroy, nothing may stay registered: neither a broadcast receiver nor the sensor
        // listener.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void togglesFlipTheirSettingOrOpenTheirScreen() {
        Application app = Grants.grantAll();
        // A ready SIM; infoDialogsShowTheirTexts uses an absent SIM instead.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        MainActivity a = start(new Intent());
        Object[][] opens = {{2131230811, "android.settings.WIRELESS_SETTINGS"},
                {2131231000, "android.settings.LOCATION_SOURCE_SETTINGS"},
                {2131230847, "android.settings.BATTERY_SAVER_SETTINGS"},
                {2131231151, "android.settings.panel.action.WIFI"},
                {2131230843, "android.settings.panel.action.INTERNET_CONNECTIVITY"},
                {2131231157, "android.settings.IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS package:system.poweraddons.com"},
                {2131231211, Intent.ACTION_VIEW + " poweraddons://hotspot"},
                {2131231352, "android.settings.panel.action.VOLUME"},
                {2131231167, "android.settings.DISPLAY_SETTINGS"}, {2131231173, ACTION + "lock_screen"}};
        for (Object[] t : opens) {
            // Each listed click must start exactly the given screen or service; a click that opens
            // a dialog instead gives null and fails.
            a.findViewById((Integer) t[0]).performClick();
            assertEquals(t[1], started(a));
        }

        // id, setting, tile text on, tile text off
        String[][] flips = {{"2131231153", "accelerometer_rotation", "Auto-rotate on", "Auto-rotate off"},
                {"2131231152", "screen_brightness_mode", "Adaptive brightness on", "Adaptive brightness off"}};
        for (String[] t : flips) {
            int id = Integer.parseInt(t[0]);
            for (int value : new int[]{1, 0}) {
                a.findViewById(id).performClick();
                assertEquals(value, Settings.System.getInt(app.getContentResolver(), t[1], -1));
                assertEquals(t[value == 1 ? 2 : 3], text(a, id));
            }
        }

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        a.findViewById(2131230919).performClick();
        // From the default ALL filter, one click sets NONE and a second restores ALL.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
        a.findViewById(2131230919).performClick();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());

        PowerActions.connectedDeviceCount = 0;
        // The adapter starts off in this test, so the first click enables it and the second
        // disables it.
        for (boolean enabled : new boolean[]{true, false}) {
            a.findViewById(2131230851).performClick();
            assertEquals(enabled, app.getSystemService(BluetoothManager.class).getAdapter().isEnabled());
            assertEquals(enabled ? "Bluetooth" : "Bluetooth off", text(a, 2131230851));
        }
    }

    @Test
    public void settingsShortcutsOpenTheirScreens() {
        Grants.grantAll();
        MainActivity a = start(new Intent());
        String settings = "com.android.settings.Settings$";
        Object[][] shortcuts = {{2131231033, "android.settings.SETTINGS"},
                {2131231032, settings + "WriteSettingsActivity"},
                {2131231052, "android.settings.APPLICATION_SETTINGS"},
                {2131231054, "android.settings.APPLICATION_DETAILS_SETTINGS package:system.poweraddons.com"},
                {2131231042, settings + "ManageExternalSourcesActivity"},
                {2131231046, settings + "OverlaySettingsActivity"},
                {2131231051, settings + "SecurityDashboardActivity"},
                {2131231036, "com.android.settings.backup.UserBackupSettingsActivity"},
                {2131231041, "com.android.settings.notification.history.NotificationHistoryActivity"},
                {2131231038, "android.settings.panel.action.WIFI"},
                {2131231055, "android.settings.BLUETOOTH_SETTINGS"},
                {2131231050, settings + "WifiTetherSettingsActivity"},
                {2131231044, "android.settings.WIRELESS_SETTINGS"},
                {2131231043, "android.settings.LOCATION_SOURCE_SETTINGS"},
                {2131231031, "android.settings.DISPLAY_SETTINGS"},
                {2131231037, "android.settings.NIGHT_DISPLAY_SETTINGS"},
                {2131231034, "android.settings.BATTERY_SAVER_SETTINGS"},
                {2131231040, settings + "DataSaverSummaryActivity"},
                {2131231053, ACTION + "power_dialog"}};
        for (Object[] t : shortcuts) {
            a.findViewById((Integer) t[0]).performClick();
            // The message names the view id, so a failure points to the shortcut at fault.
            assertEquals("view " + t[0], t[1], started(a));
        }
    }

    @Test
    public void infoDialogsShowTheirTexts() {
        Application app = Grants.grantAll();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        PowerUtils.putBooleanPref(app, "shakeddndbool", true);
        MainActivity a = start(new Intent());
        Object[][] dialogs = {{2131231028, "Version: "}, {2131231049, "No SIM card available."},
                {2131231045, "Digital Wellbeing: is not installed or is disabled"},
                {2131231048, a.getString(R.string.shakeLabelDnd)}, {2131231035, a.getString(2131820923)}};
        for (Object[] t : dialogs) {
            a.findViewById((Integer) t[0]).performClick();
            // PowerUtils.dialog holds the dialog the last click opened. Each dialog must be
            // showing, in mode 1, with its message starting with the expected text.
            AlertDialog d = (AlertDialog) PowerUtils.dialog;
            assertTrue(d.isShowing());
            String message = shadowOf(d).getMessage().toString();
            assertTrue(message, message.startsWith((String) t[1]));
            assertEquals(1, PowerUtils.dialogMode);
        }
        // None of the info clicks may start an activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shortcutIntentRunsItsAction() {
        Grants.grantAll();
        // Columns are the shortcut action extra, the intent data or null, and the expected service
        // action. When data is set, the shortcut is not run and no service starts.
        String[][] cases = {{"powermenu", null, ACTION + "power_dialog"}, {"screenoff", null, ACTION + "lock_screen"},
                {"powermenu", "content://x", null}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("theshortcutaction", c[0]);
            if (c[1] != null) {
                intent.setData(Uri.parse(c[1]));
            }
            MainActivity a = start(intent);
            Intent service = shadowOf(a).getNextStartedService();
            assertEquals(c[2], service == null ? null : service.getAction());
        }
    }
}
