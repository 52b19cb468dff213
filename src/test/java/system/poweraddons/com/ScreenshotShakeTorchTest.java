/*
 * Robolectric tests of the screenshot, torch and shake features, driven through MainActivity,
 * QuickOpenScreenshot and TheRootPowerButtonAccessibilityService. Timing matters: the helpers
 * advance the main looper by fixed numbers of milliseconds, so a test can check that a delayed
 * action has not happened yet and then that it has. Without root, actions reach the accessibility
 * service as intents whose action is ACTION plus a name, and perform() hands such an intent to a
 * new service to see which global action it performed. Torch tests use a shadow camera with id "0"
 * that reports a flash. Shake tests send accelerometer events after resetting
 * MainActivity.lastShakeTime.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotShakeTorchTest {
    /**
     * Prefix of the intent actions the service handles; the suffix names the global action.
     */
    private static final String ACTION = "system.poweraddons.com.accessibility_service_perform_global_action_";

    @After
    public void clearRoot() {
        System.clearProperty("poweraddons.root");
    }

    /**
     * Set by start() and quickScreenshotButton(); shadowOf(app) gives the queue of services the
     * app has started.
     */
    private Application app;

    private MainActivity start() {
        return start(null);
    }

    private MainActivity start(Intent intent) {
        app = Grants.grantAll();
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        a.timer.cancel();
        // Lets short delayed work from setup run before the queue is drained.
        idle(100);
        // Each call removes one entry, so this empty loop empties the queue and later checks see
        // only the services the test itself caused.
        while (shadowOf(app).getNextStartedService() != null) { }
        return a;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<Integer> perform(Intent intent) {
        // Creating the service and calling startCommand with the intent makes it handle the
        // action. The shadow then lists the global actions it performed, which is empty for an
        // unknown action.
        TheRootPowerButtonAccessibilityService s = Robolectric.buildService(TheRootPowerButtonAccessibilityService.class, intent).create().startCommand(0, 1).get();
        return shadowOf(s).getGlobalActionsPerformed();
    }

    @Test
    public void screenshotTileAsksTheAccessibilityServiceWithoutRoot() {
        MainActivity a = start();
        a.findViewById(2131231252).performClick();
        // Nothing has started by 700 ms, and the request appears within the next 150 ms, so the
        // tile waits between these bounds before asking the service.
        idle(700);
        assertNull(shadowOf(app).getNextStartedService());
        idle(150);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "screenshot", intent.getAction());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT), perform(intent));
        // Advances the clock past any remaining delayed steps of the screenshot.
        idle(2500);
    }

    @Test
    public void screenshotTileRunsScreencapWithRoot() {
        System.setProperty("poweraddons.root", "true");
        MainActivity a = start();
        shell.RootShell.commands.clear();
        a.findViewById(2131231252).performClick();
        // With root, the command runs instead of a service request; 3500 ms covers the delay.
        idle(3500);
        assertEquals(1, shell.RootShell.commands.size());
        // The file name holds eight digits and then six digits, so only the pattern is checked.
        assertTrue(shell.RootShell.commands.get(0), shell.RootShell.commands.get(0).matches("screencap -p /sdcard/Pictures/Screenshots/Screenshot_\\d{8}-\\d{6}\\.png"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    private Button quickScreenshotButton() {
        app = Grants.grantAll();
        // Setup shows an AlertDialog at once, and the test returns its positive button.
        Robolectric.buildActivity(QuickOpenScreenshot.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void quickScreenshotCountsDownThenTakesIt() {
        Button button = quickScreenshotButton();
        idle(50);
        // The label counts down one per second from 5: it reads 5 at 50 ms and 1 at 4050 ms, still
        // with no request.
        assertEquals("Take screenshot (5)", button.getText().toString());
        idle(4000);
        assertEquals("Take screenshot (1)", button.getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
        // 1800 ms later the dialog is closed and the screenshot request has been started.
        idle(1000 + 800);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ACTION + "screenshot", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void quickScreenshotButtonTakesItAtOnce() {
        // Pressing the button skips the countdown, and the request starts within 850 ms.
        quickScreenshotButton().performClick();
        idle(850);
        assertEquals(ACTION + "screenshot", shadowOf(app).getNextStartedService().getAction());
        // The countdown must have stopped too, since no second request is started in the next 5000
        // ms.
        idle(5000);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void eachAccessibilityActionPerformsItsGlobalAction() {
        String[] names = {"power_dialog", "screenshot", "notifications", "dismiss_notification_shade", "recents", "lock_screen"};
        int[] actions = {AccessibilityService.GLOBAL_ACTION_POWER_DIALOG, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT,
                AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS, AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE,
                AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN};
        for (int i = 0; i < names.length; i++) {
            Intent intent = new Intent(ACTION + names[i]);
            // The action name is passed as the assertion message so a failure shows which action
            // broke.
            assertEquals(names[i], Arrays.asList(actions[i]), perform(intent));
        }
        assertTrue(perform(new Intent(ACTION + "unknown")).isEmpty());
    }

    @Test
    public void torchTileTogglesTheTorchWithNotificationAndToast() throws Exception {
        MainActivity a = start();
        CameraManager camera = camera();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        TextView tile = a.findViewById(2131231282);
        // Without the camera.flash feature the tile does nothing.
        tile.performClick();
        // No notification is posted while the feature is missing.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Enabled after the activity is built, so the feature is checked at the time of the click.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        tile.performClick();
        assertTrue(shadowOf(camera).getTorchMode("0"));
        // The notification id equals the tile's view id.
        assertEquals("Torch on", shadowOf(nm).getNotification(2131231282).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Torch on", tile.getText().toString());
        assertEquals("Torch is on", ShadowToast.getTextOfLatestToast());
        tile.performClick();
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertNull(shadowOf(nm).getNotification(2131231282));
        assertEquals("Torch off", tile.getText().toString());
        // Turning the torch off cancels the earlier toast.
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        // An auto-mode callback switches the first reported state once, then stops listening.
        camera.registerTorchCallback(new TorchStateCallback(true, camera, a, a), null);
        // The callback turns the first reported change back off, so the torch reads off.
        camera.setTorchMode("0", true);
        assertFalse(shadowOf(camera).getTorchMode("0"));
        // The callback has stopped listening, so turning the torch on now stays on.
        camera.setTorchMode("0", true);
        assertTrue(shadowOf(camera).getTorchMode("0"));
        camera.setTorchMode("0", false);
    }

    // A camera with a flash.
    private static CameraManager camera() {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(flash)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager camera = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Camera id "0" is the id every torch assertion reads.
        shadowOf(camera).addCamera("0", flash);
        return camera;
    }

    @Test
    public void torchShortcutTwiceTurnsTheTorchOnThenOff() {
        CameraManager camera = camera();
        // Each launch with this extra toggles the torch, so two launches turn it on and then off.
        Intent torch = new Intent().putExtra("theshortcutaction", "torch");
        start(torch);
        assertTrue(shadowOf(camera).getTorchMode("0"));
        start(torch);
        assertFalse(shadowOf(camera).getTorchMode("0"));
    }

    // Preferences > the given shake action > OK, back on a new main screen.
    private static MainActivity chooseShake(MainActivity main, int radio) {
        // Each hop uses the restart intent, from main to preferences and then through OK back to
        // main; both new activities have their timers cancelled as start() does.
        main.findViewById(2131230854).performClick();
        MainActivity prefs = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        prefs.timer.cancel();
        prefs.findViewById(radio).performClick();
        prefs.findViewById(2131231276).performClick();
        MainActivity back = Robolectric.buildActivity(MainActivity.class, shadowOf(prefs).getNextStartedActivity()).setup().get();
        back.timer.cancel();
        return back;
    }

    @Test
    public void onlyTheCurrentScreenListensForShakesAndNoneForShakeNone() throws Exception {
        CameraManager camera = camera();
        MainActivity main = start();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Choosing the same action twice builds several main screens, and only the last one may
        // remain registered as a sensor listener.
        main = chooseShake(chooseShake(main, 2131230798), 2131230798);
        assertEquals(Arrays.asList(main), shadowOf(sensors).getListeners());
        SensorEvent strong = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, -31, 0}).build();
        // Zeroing the last shake time lets this event count as a new shake.
        MainActivity.lastShakeTime = 0;
        shadowOf(sensors).sendSensorEventToListeners(strong);
        // The chosen action started a home-category activity and switched the torch on.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("Torch on", ((TextView) main.findViewById(2131231282)).getText().toString());

        main = chooseShake(main, 2131230792);
        // Choosing None removes the listener, so the same event starts nothing.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        MainActivity.lastShakeTime = 0;
        shadowOf(sensors).sendSensorEventToListeners(strong);
        assertNull(shadowOf(app).getNextStartedActivity());
        camera.setTorchMode("0", false);
    }

    /**
     * Calls onSensorChanged directly. afterGap zeroes the static last-shake time so the 1000 ms
     * gap counts as passed.
     */
    private static void shake(MainActivity a, boolean afterGap, float... values) {
        if (afterGap) {
            MainActivity.lastShakeTime = 0;
        }
        a.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
    }

    @Test
    public void shakeAboveTheThresholdRunsTheChosenAction() {
        MainActivity a = start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("shakeddndbool", true).putInt("sensorshakeyaxispref", -30).commit();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        // Each weak event misses: -29 on y does not reach -30, -31 is on the x axis, and +35 on y
        // has the wrong sign.
        for (float[] weak : new float[][] {{0, -29, 0}, {-31, 0, 0}, {0, 35, 0}}) {
            shake(a, true, weak);
            assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        }
        // A strong shake switches the interruption filter from all to none.
        shake(a, true, 0, -31, 0);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
        // A second shake within 1000 ms of the first is ignored.
        shake(a, false, 0, -31, 0);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
        // After the gap, the next shake switches it back, so the DND action toggles.
        shake(a, true, 0, -31, 0);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
    }
}
