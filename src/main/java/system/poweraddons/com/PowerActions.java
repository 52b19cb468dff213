/*
 * Mostly thin static wrappers over PowerUtils, plus shared state that several flows fill in order.
 * Battery data arrives through readBatteryInfo or updateBatteryStatus; fillBatteryDialog turns it
 * into dialog title, message, icon and button colour, and showBatteryInfo copies those to
 * PowerUtils' app-info fields and the battery tile. updateBluetoothInfo resets the device counters
 * before it asks for a headset profile proxy. The brightness curves are built once when the class
 * loads. All tile notifications share one low-importance channel that is created on first use.
 */
package system.poweraddons.com;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The app's second set of static helpers: preferences, brightness curves, the more-actions menu,
 * screenshot, battery and bluetooth state, and the tile notifications.
 */
public final class PowerActions {
    /**
     * Set by PowerUtils.initViews to a PendingIntent that opens MainActivity;
     * showBatteryNotification uses it as the tap action, so it is null until initViews has run.
     */
    public static PendingIntent actionIntent;
    public static Context appContext;
    public static BluetoothAdapter bluetoothAdapter;
    public static int bluetoothBatteryLevel = -1;
    public static int bluetoothState;
    /**
     * Cleared together with connectedDeviceCount on each updateBluetoothInfo while bluetooth is
     * on; PowerUtils.refreshConnectionTiles leaves the bluetooth tile alone while the count is
     * nonzero.
     */
    public static ArrayList<String> connectedAddresses = new ArrayList<>();
    public static int connectedDeviceCount;
    public static String deviceName;
    /**
     * Rows 0 to 98 pair progress 1 to 99 with a brightness; progress 0 and 100 have no row and
     * come from curveValue's extrapolation.
     */
    public static int[][] curveTableOne = new int[99][2];
    public static int[][] curveTableTwo = new int[99][2];
    public static String dialogTitle;
    public static String dialogMessage;
    public static String dialogButtonText;
    public static int dialogButtonColor;
    public static int dialogIcon;
    /**
     * Copied from PowerUtils.prefsActive by initViews.
     */
    public static boolean preferencesOpen;
    public static String statusText;
    /**
     * Snapshot that finishPreferenceReset copies back into PowerUtils' current shake target.
     */
    public static int sensorShakeMode;
    public static String sensorShakeAppName;
    public static String sensorShakeAppPackage;
    public static String sensorShakeShortcutLabel;
    public static String sensorShakeShortcutComponent;
    public static String sensorShakeShortcutUri;
    public static String sensorShakeShortcutUriExtra1;
    public static String sensorShakeShortcutUriExtra2;
    public static String sensorShakeShortcutUriExtra3;
    public static String sensorShakeShortcutUriExtra4;
    public static String sensorShakeShortcutUriExtra5;

    // Last battery broadcast: level in percent, BatteryManager status and plug codes, and the
    // temperature in tenths of a degree Celsius.
    private static int batteryLevel;
    /**
     * Starts as unknown, so a dialog built before any battery read shows the unknown status.
     */
    private static int batteryStatusCode = BatteryManager.BATTERY_STATUS_UNKNOWN;
    private static int batteryPlugged;
    private static int batteryTemperature;
    private static MediaActionSound shutterSound;

    // The flags onSensorChanged reads, one a shake action.
    private static final String[] SHAKE_FLAGS = {"shakedthetorchbool", "shakeddndbool",
            "shakedautorotatebool", "shakescreenoffbool", "shakescreenshotbool", "shakemediaplaypausebool",
            "shakenotificationsshowbool", "shakedigitalassistantbool", "shakerecentappsbool",
            "shakesystempowerbool"};

    static {
        // Row i holds progress i + 1 and its brightness on 0..255 with x = progress / 100:
        // curve one 255 * x^2, curve two 255 * x^3, both darker than linear at low progress.
        for (int i = 0; i < 99; i++) {
            double x = (i + 1) / 100.0;
            curveTableOne[i][0] = i + 1;
            // Example: i = 49 gives progress 50 and x = 0.5; curve one is round(63.75) = 64 and
            // curve two is round(31.875) = 32.
            curveTableOne[i][1] = (int) Math.round(255 * x * x);
            curveTableTwo[i][0] = i + 1;
            curveTableTwo[i][1] = (int) Math.round(255 * x * x * x);
        }
    }

    /**
     * Every preference helper here writes the default SharedPreferences with apply(): the new
     * value can be read in this process at once and reaches disk later.
     */
    public static void setBoolPref(Context context, String key, boolean value) {
        PowerUtils.putBooleanPref(context, key, value);
    }

    public static void removeBoolPref(Context context, String key) {
        PowerUtils.clearPref(context, key);
    }

    /**
     * The value comes before context and key here, as in PowerUtils.putIntPref.
     */
    public static void setIntPref(int value, Context context, String key) {
        PowerUtils.putIntPref(value, context, key);
    }

    public static void setFloatPref(Context context, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    public static void setStringPref(Context context, String key, String value) {
        PowerUtils.putStringPref(context, key, value);
    }

    public static boolean isPrefEnabled(Context context, String key) {
        // A key never written reads false.
        return PowerUtils.getBooleanPref(context, key);
    }

    /**
     * index picks the starting row and must lie in 0 to 98, or the table lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int computeCurvedBrightnessOne(int progress, int index, boolean clamp, boolean above) {
        return curveValue(curveTableOne, progress, index, clamp, above);
    }

    public static int computeCurvedBrightnessTwo(int progress, int index, boolean clamp, boolean above) {
        return curveValue(curveTableTwo, progress, index, clamp, above);
    }

    /**
     * The value of row index, moved along the line to the next row (progress above the row's key)
     * or the previous one (below) by the distance of progress from the key. At the first and last
     * row the line through the inner neighbour is carried on, so progress 0 and 100 extrapolate.
     */
    private static int curveValue(int[][] table, int progress, int index, boolean clamp, boolean above) {
        // Example on curve one with progress 100, index 98 and above true: row 99 does not exist,
        // so other becomes 97 (key 98, value 245); slope = (245 - 250) / (98 - 99) = 5 and value =
        // round(250 + 5 * (100 - 99)) = 255.
        int other = above ? index + 1 : index - 1;
        if (other < 0 || other >= table.length) {
            other = above ? index - 1 : index + 1;
        }
        float slope = (float) (table[other][1] - table[index][1]) / (table[other][0] - table[index][0]);
        int value = Math.round(table[index][1] + slope * (progress - table[index][0]));
        // Only with clamp is the result held to 0 to 255; progress far outside 1 to 99 can
        // otherwise leave that range.
        if (clamp) {
            value = Math.max(0, Math.min(255, value));
        }
        return value;
    }

    public static void finishPreferenceReset(MainActivity activity, MainActivity returnActivity) {
        // Restores the shake target saved before the reset, replacing whatever the list picks had
        // set.
        PowerUtils.shakeTargetType = sensorShakeMode;
        PowerUtils.shakeAppName = sensorShakeAppName;
        PowerUtils.shakeAppPackage = sensorShakeAppPackage;
        PowerUtils.shakeShortcutLabel = sensorShakeShortcutLabel;
        PowerUtils.shakeShortcutComponent = sensorShakeShortcutComponent;
        PowerUtils.shakeShortcutUri = sensorShakeShortcutUri;
        // The reset chose the "none" shake action, which onprefsokClick stores as every action
        // flag off and the shake listening stopped.
        for (String flag : SHAKE_FLAGS) {
            PowerUtils.putBooleanPref(activity, flag, false);
        }
        // The activity stops receiving accelerometer events; shakes act again only after
        // enableShakeActions.
        PowerUtils.disableShakeActions(activity, activity);
    }

    // The reboot confirmations only mean something where the reboots can run, that is with root.
    public static boolean isRebootSupported() {
        return PowerUtils.isRooted();
    }

    // The menu's preferences item does what the preferences button does.
    public static void handleMenuAction(MainActivity activity) {
        // Passes the real button view, so the handler gets the same argument as a tap on the
        // button.
        activity.onThePrefsSettingClick(activity.findViewById(R.id.prefs_button));
    }

    // The root power actions are only offered where they can run.
    public static boolean hasExtraOptions() {
        return PowerUtils.isRooted();
    }

    public static void setItemVisible(int id, boolean visible, MainActivity activity) {
        View view = activity.findViewById(id);
        // A view absent from the current layout is skipped without error.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void refreshViews(MainActivity activity) {
        // Each refresh returns at once unless R.id.main_column is in the current layout.
        PowerUtils.refreshStatusTiles(activity, activity);
        PowerUtils.refreshToggleTiles(activity, activity);
        PowerUtils.refreshConnectionTiles(activity, activity);
        PowerUtils.refreshSystemTiles(activity, activity);
    }

    public static void runCommands(Context context, MainActivity activity, boolean refresh, String command) {
        PowerUtils.runRootCommand(context, activity, refresh, command);
    }

    public static boolean isVolumeMuted(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate both count as muted even with system volume up, so the shutter is
        // skipped in either mode.
        return audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                || audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0;
    }

    public static void playSound(Context context) {
        // One player for the process: each MediaActionSound holds its own SoundPool.
        if (shutterSound == null) {
            shutterSound = new MediaActionSound();
        }
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }

    public static void takeScreenshot(Context context) {
        if (PowerUtils.isRooted()) {
            // Locale.US keeps the stamp in ASCII digits in any device language: year, month and
            // day, a dash, then the time to the second, so two captures in one second get the same
            // name.
            String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            // mainActivity is null when QuickOpenScreenshot runs alone; no refresh needs it.
            PowerUtils.runRootCommand(context, PowerUtils.mainActivity, false,
                    "screencap -p /sdcard/Pictures/Screenshots/Screenshot_" + stamp + ".png");
        } else {
            context.startService(new Intent(context, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_screenshot"));
        }
    }

    public static void readBatteryInfo(Context context, Intent intent) {
        // Scales to percent by integer division: level 37 on scale 50 gives 3700 / 50 = 74, and
        // missing extras give 0 * 100 / 100 = 0.
        batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        batteryStatusCode = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        batteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    public static void showBatteryInfo(Context context, MainActivity activity) {
        fillBatteryDialog(context);
        // Only charging gets the highlighted tile; full, discharging and not charging all show the
        // plain grey one.
        if (batteryStatusCode == BatteryManager.BATTERY_STATUS_CHARGING) {
            PowerUtils.setTileOn(R.id.tile_battery, dialogTitle, Color.rgb(255, 255, 255), R.mipmap.ic_launcher, Color.rgb(59, 64, 119), PowerUtils.activeColumn, activity);
        } else {
            PowerUtils.setTileOff(R.id.tile_battery, dialogTitle, activity);
        }
        // onappinfoClick opens its dialog with these; BatteryCheckTimer then keeps it fresh.
        PowerUtils.appInfoTitle = dialogTitle;
        PowerUtils.appInfoMessage = dialogMessage;
        PowerUtils.appInfoButton = dialogButtonText;
        PowerUtils.appInfoIcon = dialogIcon;
    }

    public static void updateStatus(Context context, MainActivity activity) {
        PowerUtils.refreshStatusTiles(activity, activity);
    }

    public static void updateBatteryStatus(Context context, Intent batteryStatus) {
        if (batteryStatus != null) {
            readBatteryInfo(context, batteryStatus);
        } else {
            // No sticky broadcast yet: BatteryManager knows level and status, plug and
            // temperature stay as last read. A property the device lacks reads Integer.MIN_VALUE.
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (level != Integer.MIN_VALUE) {
                batteryLevel = level;
            }
            // Status is stored even when unsupported: Integer.MIN_VALUE matches no case in
            // fillBatteryDialog and so reads as unknown.
            batteryStatusCode = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
        }
        fillBatteryDialog(context);
    }

    /**
     * Formats only the static battery fields, so a read must come first; all five dialog fields
     * are overwritten on every call.
     */
    private static void fillBatteryDialog(Context context) {
        int status;
        switch (batteryStatusCode) {
            case BatteryManager.BATTERY_STATUS_CHARGING: status = R.string.batteryCharging; break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: status = R.string.batteryDischarging; break;
            case BatteryManager.BATTERY_STATUS_FULL: status = R.string.batteryFull; break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: status = R.string.batteryNotCharging; break;
            default: status = R.string.batteryStatusUnknown;
        }
        int plugged;
        switch (batteryPlugged) {
            case BatteryManager.BATTERY_PLUGGED_AC: plugged = R.string.pluggedAc; break;
            case BatteryManager.BATTERY_PLUGGED_USB: plugged = R.string.pluggedUsb; break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: plugged = R.string.pluggedWireless; break;
            default: plugged = R.string.pluggedNone;
        }
        // Example: a raw reading of 315 gives 31.5 °C, or 31.5 * 9 / 5 + 32 = 88.7 °F.
        double celsius = batteryTemperature / 10.0;
        String temperature;
        // Fahrenheit wins when both unit flags are set; Celsius is used when neither is.
        if (isPrefEnabled(context, "tempfahrenheitcheckpref")) {
            temperature = String.format(Locale.US, "%.1f °F", celsius * 9 / 5 + 32);
        } else if (isPrefEnabled(context, "tempkelvincheckpref")) {
            temperature = String.format(Locale.US, "%.1f K", celsius + 273.15);
        } else {
            temperature = String.format(Locale.US, "%.1f °C", celsius);
        }
        dialogTitle = context.getString(R.string.batteryTitle, batteryLevel);
        dialogMessage = context.getString(R.string.batteryMessage, batteryLevel,
                context.getString(status), context.getString(plugged), temperature);
        dialogIcon = R.mipmap.ic_launcher;
        dialogButtonText = context.getString(R.string.ok);
        if (batteryStatusCode == BatteryManager.BATTERY_STATUS_CHARGING) {
            dialogButtonColor = Color.rgb(76, 175, 80);
        } else {
            dialogButtonColor = Color.rgb(135, 176, 243);
        }
    }

    public static void updateBluetoothInfo(Context context, int state, MainActivity activity) {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A device without an adapter counts as off, so the tile goes grey and the bluetooth
        // notification is cancelled.
        bluetoothState = bluetoothAdapter == null ? BluetoothAdapter.STATE_OFF : bluetoothAdapter.getState();
        if (bluetoothState != BluetoothAdapter.STATE_ON) {
            PowerUtils.setTileOff(R.id.tile_bluetooth, context.getString(R.string.bluetoothOff), activity);
            // The bluetooth notification uses the tile id as its notification id, so this cancels
            // exactly that one.
            notificationManager(context).cancel(R.id.tile_bluetooth);
            return;
        }
        // BluetoothBatteryListener counts the devices afresh and shows the plain name when none
        // is connected.
        deviceName = context.getString(R.string.bluetooth);
        connectedAddresses.clear();
        connectedDeviceCount = 0;
        // The proxy reaches BluetoothBatteryListener asynchronously; this method returns before
        // any device has been counted.
        bluetoothAdapter.getProfileProxy(context, new BluetoothBatteryListener(context, activity), BluetoothProfile.HEADSET);
    }

    public static void showNotification(int id, String text, int textColor, int iconRes, int backgroundColor, PendingIntent contentIntent, Activity activity) {
        // Ongoing, so the user cannot swipe it away; posting again with the same id replaces it in
        // place.
        Notification notification = new Notification.Builder(activity, "channel_id")
                .setSmallIcon(iconRes)
                .setContentText(text)
                .setColor(backgroundColor)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        notificationManager(activity).notify(id, notification);
        // activity must be a MainActivity because the tile update casts it; the notification and
        // the tile share the id.
        PowerUtils.setTileOn(id, text, textColor, iconRes, backgroundColor, PowerUtils.activeColumn, (MainActivity) activity);
    }

    public static void showNotificationSimple(int id, String text, Activity activity) {
        PowerUtils.setTileOff(id, text, (MainActivity) activity);
    }

    public static void showBatteryNotification(int level, String text, int textColor, int backgroundColor, Activity activity) {
        // Always uses the bluetooth tile and notification id, the bluetooth icon and actionIntent
        // as the tap action.
        showNotification(R.id.tile_bluetooth, text, textColor, R.drawable.ic_bluetooth, backgroundColor, actionIntent, activity);
    }

    public static void showTorchToast(Context context, String text) {
        PowerUtils.showToast(context, text);
    }

    public static void stopTorchNotification(Context context) {
        // Only the notification goes; the torch tile is left as it is.
        notificationManager(context).cancel(R.id.tile_torch);
    }

    // MainActivity's notification-settings shortcut names this channel, so every tile
    // notification goes there.
    private static NotificationManager notificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created once; later calls find and reuse it, so importance and other
        // settings the user changed are kept.
        if (manager.getNotificationChannel("channel_id") == null) {
            manager.createNotificationChannel(new NotificationChannel("channel_id",
                    context.getString(R.string.tilesChannelName), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }
}
