/*
 * Robolectric tests of the battery information dialogs and of the Bluetooth notification and tile.
 * Battery state is sent as a sticky ACTION_BATTERY_CHANGED broadcast, so a receiver registered
 * later still gets the last value, and the tests advance the main looper so refreshes can run.
 * Bluetooth devices come from a headset-profile proxy that the shadow adapter hands back. The
 * shared PowerUtils.dialog is cleared around every test.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryBluetoothTest {
    /**
     * Used both as the view id of the Bluetooth tile and as the id of its notification.
     */
    private static final int BT = 2131230851;

    // PowerUtils.dialog is static: a dialog of another test's activity must not be dismissed here.
    @Before
    @After
    public void forgetDialog() {
        PowerUtils.dialog = null;
    }

    @Test
    public void batteryTileDialogFollowsNewBroadcast() {
        Grants.grantAll();
        battery(80);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelling the activity's timer keeps its repeating task from changing state behind the
        // test.
        a.timer.cancel();
        a.findViewById(2131231353).performClick();
        idleFor(100);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Battery 80%", shadowOf(d).getTitle().toString());
        // Raw temperature 305 is in tenths of a degree, shown as 30.5 °C.
        assertEquals("Level: 80%\nStatus: Charging\nPower source: AC charger\nTemperature: 30.5 °C", message(d));
        battery(50);
        // The open dialog must pick up the new sticky broadcast within 800 ms of looper time.
        idleFor(800);
        assertEquals("Battery 50%", shadowOf(d).getTitle().toString());
        assertTrue(message(d).startsWith("Level: 50%\n"));
    }

    @Test
    public void quickOpenBatteryDataShowsTemperatureInChosenUnit() {
        battery(80);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("tempfahrenheitcheckpref", true).commit();
        QuickOpenBatteryData q = Robolectric.buildActivity(QuickOpenBatteryData.class).setup().get();
        idleFor(100);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Battery 80%", shadowOf(d).getTitle().toString());
        assertEquals("Level: 80%\nStatus: Charging\nPower source: AC charger\nTemperature: 86.9 °F", message(d));
        PreferenceManager.getDefaultSharedPreferences(q).edit().putBoolean("tempfahrenheitcheckpref", false)
                .putBoolean("tempkelvincheckpref", true).commit();
        idleFor(800);
        assertTrue(message(d).endsWith("Temperature: 303.7 K"));
        // The positive button ends the activity along with the dialog.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(q.isFinishing());
    }

    @Test
    public void bluetoothNotificationShowsDeviceLevelOrCount() {
        Application app = Grants.grantAll();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter must report on before the state broadcast arrives, or the receiver would
        // take the off path.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.timer.cancel();
        BluetoothDevice buds = device(adapter, "00:11:22:33:44:55", "Buds", 80);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, proxy(buds));
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // With one connected device, the text is that device's alias and battery level.
        assertEquals("Buds (80%)", notificationText(app));
        assertEquals("Buds (80%)", ((TextView) a.findViewById(BT)).getText().toString());

        // A second device switches the text to a device count instead of per-device levels.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET,
                proxy(buds, device(adapter, "00:11:22:33:44:66", "Watch", 40)));
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bluetooth (2 devices)", notificationText(app));

        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        a.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Turning Bluetooth off removes the notification entirely and sets the tile's off text.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BT));
        assertEquals("Bluetooth off", ((TextView) a.findViewById(BT)).getText().toString());
    }

    private static void battery(int level) {
        // Scale 100 makes the level the percentage directly; the charging status and AC plug
        // produce the Status and Power source lines asserted above.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static BluetoothDevice device(BluetoothAdapter adapter, String address, String name, int level) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setAlias(name);
        shadowOf(device).setBatteryLevel(level);
        return device;
    }

    // The headset proxy the system hands back: its connected devices (equals for closeProfileProxy).
    private static BluetoothProfile proxy(BluetoothDevice... devices) {
        // Apart from equals, which compares identity, every call returns the device list, which is
        // what getConnectedDevices is asked for.
        return (BluetoothProfile) Proxy.newProxyInstance(BluetoothProfile.class.getClassLoader(),
                new Class<?>[] {BluetoothProfile.class},
                (p, m, args) -> m.getName().equals("equals") ? p == args[0] : Arrays.asList(devices));
    }

    private static String notificationText(Application app) {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BT);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
