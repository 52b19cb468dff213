/*
 * Robolectric tests of the main screen's tiles while the poweraddons.root property reports root. A
 * click is expected to record shell commands in shell.RootShell.commands and to change the
 * matching Settings values, and the tile labels then follow those values. The click helper clears
 * the recorded list, clicks, idles the main looper and returns the list, so each assertion sees
 * only the commands from that click. Some tests clear the property to exercise the path without
 * root, which starts an accessibility action or shows a dialog instead.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class RootActionsTest {
    /**
     * Set by start(); the helpers below read these fields, so start() must run first in every
     * test.
     */
    private MainActivity a;
    private ContentResolver cr;

    @Before
    public void root() {
        // Every test begins with root; tests of the path without root clear the property
        // themselves.
        System.setProperty("poweraddons.root", "true");
    }

    @After
    public void clear() {
        System.clearProperty("poweraddons.root");
    }

    private void start() {
        Grants.grantAll();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.timer.cancel();
        cr = a.getContentResolver();
        // Idled once so that work posted during setup does not land in the first click's command
        // list.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> click(int id) {
        // Cleared so that only this click's commands are returned. The returned list is the live
        // list, so a later click changes it as well.
        shell.RootShell.commands.clear();
        a.findViewById(id).performClick();
        idle();
        return shell.RootShell.commands;
    }

    private String tile(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void powerActionsSendTheirCommands() {
        start();
        // Each power action in the cases below must send these four commands first, in this order,
        // and then its own.
        String[] flush = {"am broadcast android.intent.action.ACTION_SHUTDOWN", "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync"};
        Object[][] cases = {{2131231333, "reboot recovery"}, {2131231334, "reboot bootloader"},
                {2131231335, "setprop persist.sys.safemode 1"}, {2131231336, "setprop ctl.restart zygote"}};
        for (Object[] c : cases) {
            List<String> expected = new ArrayList<>(Arrays.asList(flush));
            expected.add((String) c[1]);
            assertEquals(expected, click((Integer) c[0]));
        }
        // These four send a single command with no flush prefix.
        assertEquals(Arrays.asList("pidof com.android.systemui"), click(2131231337));
        assertEquals(Arrays.asList("svc power shutdown"), click(2131231338));
        assertEquals(Arrays.asList("svc power reboot"), click(2131231059));
        assertEquals(Arrays.asList("svc power shutdown"), click(2131231203));
    }

    @Test
    public void powerTileWithoutRootOpensPowerDialog() {
        // Cleared before start so the activity has no root from the very beginning.
        System.clearProperty("poweraddons.root");
        start();
        a.findViewById(2131231203).performClick();
        // Without root the tile sends an action string to the service instead of running a shell
        // command.
        assertEquals("system.poweraddons.com.accessibility_service_perform_global_action_power_dialog",
                shadowOf(a).getNextStartedService().getAction());
    }

    @Test
    public void settingTogglesWriteThroughShellAndTilesFollow() {
        // A static switch, so it is set before the activity is built.
        PowerUtils.batterySaverViaSettings = false;
        start();
        assertEquals("Airplane mode off", tile(2131230811));
        // The broadcast is the only recorded command, yet the Global setting also reads 1
        // afterwards, and the tile label follows it.
        assertEquals(Arrays.asList("am broadcast -a android.intent.action.AIRPLANE_MODE --ez state 1"), click(2131230811));
        assertEquals("1", Settings.Global.getString(cr, "airplane_mode_on"));
        assertEquals("Airplane mode on", tile(2131230811));
        click(2131230811);
        assertEquals("0", Settings.Global.getString(cr, "airplane_mode_on"));
        assertEquals("Airplane mode off", tile(2131230811));

        assertEquals("Location off", tile(2131231000));
        click(2131231000);
        // Turning location on stores mode 3, and turning it off stores 0.
        assertEquals("3", Settings.Secure.getString(cr, "location_mode"));
        assertEquals("Location on", tile(2131231000));
        click(2131231000);
        assertEquals("0", Settings.Secure.getString(cr, "location_mode"));
        assertEquals("Location off", tile(2131231000));

        assertEquals("Battery saver off", tile(2131230847));
        click(2131230847);
        assertEquals("1", Settings.Global.getString(cr, "low_power"));
        // The "on" label is read from a string resource, while the "off" label is compared as
        // literal text.
        assertEquals(a.getString(R.string.batterySaverOn), tile(2131230847));

        assertEquals(Arrays.asList("svc bluetooth enable"), click(2131230851));
        assertEquals(Arrays.asList("svc wifi enable"), click(2131231151));
        // Until a completed supplicant state is reported, the wifi click enables wifi; once a
        // connection is reported, the same click disables it.
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(a.getSystemService(WifiManager.class)).setConnectionInfo(connected);
        assertEquals(Arrays.asList("svc wifi disable"), click(2131231151));
        assertEquals(Arrays.asList("svc data enable"), click(2131230843));
    }

    @Test
    public void nightLightTileShowsScheduleAndClickFlipsIt() {
        start();
        // 79200000 ms is 22 hours, which the tile shows as 22:00.
        Settings.Secure.putInt(cr, "night_display_custom_start_time", 79200000);
        String night = a.getString(R.string.switchQs);
        // Auto mode 1 shows the start time, mode 2 a custom label, and mode 0 the off text. Each
        // mode is checked with activation first reset to 0.
        Object[][] modes = {{1, night + " (" + a.getString(R.string.tile2) + " 22:00)"},
                {2, night + " (" + a.getString(R.string.tile2Custom) + ")"}, {0, "Night light off"}};
        for (Object[] m : modes) {
            Settings.Secure.putInt(cr, "night_display_activated", 0);
            Settings.Secure.putInt(cr, "night_display_auto_mode", (Integer) m[0]);
            // Called directly because the settings were changed outside the activity.
            PowerUtils.refreshSystemTiles(a, a);
            idle();
            assertEquals(m[1], tile(2131231101));
            click(2131231101);
            // From the off state, a click turns activation on whatever the auto mode is.
            assertEquals("1", Settings.Secure.getString(cr, "night_display_activated"));
        }
        // The last round left activation at 1, so the label reads on and one more click turns it
        // off.
        assertEquals("Night light on", tile(2131231101));
        click(2131231101);
        assertEquals("0", Settings.Secure.getString(cr, "night_display_activated"));
    }

    @Test
    public void colorCorrectionFlipsDaltonizerWithRootOnly() {
        start();
        // A non-zero mode is seeded so the test can see the enabling click reset it to 0.
        Settings.Secure.putInt(cr, "accessibility_display_daltonizer", 11);
        click(2131231035);
        assertEquals("1", Settings.Secure.getString(cr, "accessibility_display_daltonizer_enabled"));
        assertEquals("0", Settings.Secure.getString(cr, "accessibility_display_daltonizer"));
        click(2131231035);
        assertEquals("0", Settings.Secure.getString(cr, "accessibility_display_daltonizer_enabled"));
        // Cleared partway through on the same activity, so root is checked at each click. The
        // third click must leave the flag at 0 and show an alert instead.
        System.clearProperty("poweraddons.root");
        click(2131231035);
        assertEquals("0", Settings.Secure.getString(cr, "accessibility_display_daltonizer_enabled"));
        assertEquals("Color correction needs root access.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
