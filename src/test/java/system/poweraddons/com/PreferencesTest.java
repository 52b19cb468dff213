/*
 * Robolectric tests of the preferences screen, which is MainActivity relaunched through its own
 * restart intent. A test clicks into the screen, captures the intent that was started, builds a
 * new activity from it, and then clicks radio buttons, the app list, and OK, Cancel or reset.
 * Results are read from the default SharedPreferences and, for the brightness slider, from
 * Settings.System. The restart helper also asserts the target class and the flags, so every hop
 * between screens checks the same intent. The static PowerUtils.dialog is reset before and after
 * each test.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Id of the OK button. It confirms the choices, and whether findViewById finds it tells the
     * preferences screen apart from the main screen.
     */
    private static final int OK = 2131231276;

    // PowerUtils.dialog is static: a dialog of another test's activity must not be dismissed here.
    @Before
    @After
    public void forgetDialog() {
        PowerUtils.dialog = null;
    }

    @Test
    public void prefsScreenOkStoresChoicesAndReturnsToMain() {
        Application app = Grants.grantAll();
        // A launcher entry registered with the shadow package manager, so the screen's app list
        // has an entry labelled Notes to pick.
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "org.notes";
        notes.activityInfo.name = "org.notes.Main";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), notes);
        // Starts from a null intent, clicks the view that leads to preferences, and builds the
        // next activity from the intent that click started.
        MainActivity main = start(null);
        main.findViewById(2131230854).performClick();
        MainActivity p = start(restart(main));
        assertNotNull(p.findViewById(OK));
        // Fahrenheit, the DND shake action and the -50 y-axis.
        for (int id : new int[] {2131231254, 2131230789, 2131230801}) {
            // Clicks all three choices on the same screen before any of them is stored.
            p.findViewById(id).performClick();
        }
        ListView apps = p.findViewById(2131231143);
        int pos = 0;
        // Scans the list for the Notes entry. The loop has no bound, so if the entry is missing
        // the test ends in an exception rather than a failed assertion.
        while (!((AppEntry) apps.getItemAtPosition(pos)).name.equals("Notes")) {
            pos++;
        }
        // performItemClick needs a child view, so one is built from the adapter for that position.
        apps.performItemClick(apps.getAdapter().getView(pos, null, apps), pos, pos);
        // The looper is idled so that work posted by the pick runs before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("App launched by shake: Notes", ((TextView) p.findViewById(R.id.title1)).getText().toString());

        // Only OK writes choices. The checks below expect each related pair of flags to be stored
        // as one true and its partner false.
        p.findViewById(OK).performClick();
        SharedPreferences s = prefs(app);
        assertTrue(s.getBoolean("tempfahrenheitcheckpref", false));
        assertFalse(s.getBoolean("tempcelsiuscheckpref", true));
        assertTrue(s.getBoolean("shakeddndbool", false));
        assertTrue(s.getBoolean("shakeddndboolpref", false));
        assertFalse(s.getBoolean("shakednoneboolpref", true));
        // Choosing DND as the shake action also clears the torch flag.
        assertFalse(s.getBoolean("shakedthetorchbool", true));
        assertEquals(-50, s.getInt("sensorshakeyaxispref", 0));
        assertEquals("Notes", s.getString("sensorshakeappnamepref", null));
        assertEquals("org.notes", s.getString("sensorshakeapppackagepref", null));
        // The restart after OK leads back to the main layout, recognised by the slider view being
        // present and the OK button absent.
        MainActivity back = start(restart(p));
        assertNotNull(back.findViewById(2131231066));
        assertNull(back.findViewById(OK));
    }

    @Test
    public void prefsCancelStoresNothing() {
        Application app = Grants.grantAll();
        // Opens the screen directly by setting its flag before start, with a y axis other than the
        // default so that any change would show.
        prefs(app).edit().putBoolean("theprefsactive", true).putInt("sensorshakeyaxispref", -30).commit();
        MainActivity p = start(null);
        // Two choices are clicked, and the snapshot below is taken only after them.
        p.findViewById(2131231255).performClick();
        p.findViewById(2131230802).performClick();
        // Copied into a HashMap so the later comparison is between two independent maps.
        Map<String, ?> before = new HashMap<>(prefs(app).getAll());
        p.findViewById(2131231277).performClick();
        restart(p);
        Map<String, ?> after = new HashMap<>(prefs(app).getAll());
        // Leaving the screen only marks the app as closed.
        after.remove("systempowerisopen");
        // Both maps drop the same key, so only that key may differ.
        before.remove("systempowerisopen");
        assertEquals(before, after);
        // The key is present and false even though this test never wrote it, so the app stored it
        // before the snapshot.
        assertEquals(false, after.get("tempkelvincheckpref"));
    }

    @Test
    public void resetRestoresDefaultsAndRestartsMain() {
        Application app = Grants.grantAll();
        // Non-default values for every setting the reset must restore, plus a reboot confirmation
        // flag the reset must remove.
        prefs(app).edit().putBoolean("tempcelsiuscheckpref", false).putBoolean("tempfahrenheitcheckpref", true)
                .putBoolean("shakednoneboolpref", false).putInt("sensorshakeyaxispref", -70)
                .putBoolean("rebootcheckpref", true).commit();
        MainActivity main = start(null);
        // This click opens a confirmation dialog, and its positive button carries out the reset.
        main.findViewById(2131231030).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled so that any posted part of the reset has run before preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences s = prefs(app);
        assertTrue(s.getBoolean("tempcelsiuscheckpref", false));
        assertFalse(s.getBoolean("tempfahrenheitcheckpref", true));
        assertTrue(s.getBoolean("shakednoneboolpref", false));
        assertEquals(-30, s.getInt("sensorshakeyaxispref", 0));
        // Without root the reboot confirmations are removed.
        assertFalse(s.contains("rebootcheckpref"));
        // Asserts that the reset also restarted MainActivity with the expected flags.
        restart(main);
    }

    @Test
    public void brightnessSliderWritesChosenMapping() {
        Application app = Grants.grantAll();
        SeekBar bar = start(null).findViewById(2131231066);
        String[] keys = {"brightnesscheckpref", "brightnesscheckcurvedonepref", "brightnesscheckcurvedtwopref"};
        // Linear, curved one, curved two, none of them.
        int[] expected = {128, 64, 32, 100};
        for (int i = 0; i < 4; i++) {
            SharedPreferences.Editor e = prefs(app).edit();
            for (int k = 0; k < 3; k++) {
                e.putBoolean(keys[k], k == i);
            }
            e.commit();
            // Moving to 0 first makes setting 50 a real change, because SeekBar does not notify
            // its listener when the progress stays the same.
            bar.setProgress(0);
            bar.setProgress(50);
            assertEquals(expected[i], Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        }
    }

    @Test
    public void firstStartStoresResetDefaultsOnce() {
        Application app = Grants.grantAll();
        // No mapping flag has been written by the test yet. The values match progress × 255 / 100
        // rounded: 20 gives 51, and 90 gives 229.5, stored as 230.
        SeekBar bar = start(null).findViewById(2131231066);
        for (int[] t : new int[][] {{20, 51}, {90, 230}}) {
            bar.setProgress(t[0]);
            assertEquals(t[1], Settings.System.getInt(app.getContentResolver(), "screen_brightness", -1));
        }
        // Opening preferences now shows which defaults the first start stored.
        prefs(app).edit().putBoolean("theprefsactive", true).commit();
        MainActivity p = start(null);
        // Linear, Celsius, shake None, y axis -30.
        for (int id : new int[] {2131230805, 2131231253, 2131230792, 2131230800}) {
            assertTrue(((RadioButton) p.findViewById(id)).isChecked());
        }
        // These changes bypass the screen. A further start must leave them untouched, which shows
        // the defaults are written only once.
        prefs(app).edit().putBoolean("brightnesscheckpref", false).putBoolean("brightnesscheckcurvedtwopref", true)
                .putBoolean("tempcelsiuscheckpref", false).putBoolean("tempkelvincheckpref", true).commit();
        Map<String, ?> before = new HashMap<>(prefs(app).getAll());
        start(null);
        assertEquals(before, prefs(app).getAll());
    }

    /**
     * A null intent gives a plain launch; an intent from restart replays the app's own relaunch.
     */
    private static MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        a.timer.cancel();
        return a;
    }

    // The restart of MainActivity in a fresh task, as OK, Cancel, reset and the Preferences button do it.
    private static Intent restart(MainActivity a) {
        // Each call takes one intent off the shadow's queue, so a second call for the same action
        // gets null and fails.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(268468224, i.getFlags());
        return i;
    }

    private static SharedPreferences prefs(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
