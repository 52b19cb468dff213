/*
 * Static toolkit behind the main and preferences screens: preference access, view widths, tile
 * drawing and refreshing, the picker lists, root shell jobs, torch, screen lock, toasts, shake
 * sensor registration and dialogs. State lives in public static fields shared across the process.
 * initViews runs on each layout and branches on prefsActive into the main set-up or
 * initPrefsViews. The four refresh methods return early off the main layout and otherwise read
 * system state into tiles, either directly or, with root, through shell queries whose callbacks
 * answer later. Every shell job starts through ShellRunner.exec and leaves MainShell.cached() in
 * shellHandle.
 */
package system.poweraddons.com;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.CommandCallback;
import shell.MainShell;
import shell.ResultListener;
import shell.Shell;
import shell.ShellCallback;
import shell.ShellRunner;
import task.ShellTask;

public final class PowerUtils {
    public static int activeColumn;
    /**
     * Filled by PowerActions.showBatteryInfo with the battery dialog's title, message, button text
     * and icon.
     */
    public static String appInfoTitle;
    public static String appInfoMessage;
    public static String appInfoButton;
    public static int appInfoIcon;
    public static boolean batterySaverViaSettings;
    // The background of a tile that is off, the same grey the layout gives every tile.
    public static int defaultColor = Color.rgb(66, 66, 66);
    /**
     * The one dialog tracked here; dialogBuilder and prepareLeave dismiss it if it is still
     * showing.
     */
    public static Dialog dialog;
    /**
     * Written by restoreState and reset to 0 by prepareLeave.
     */
    public static int dialogMode;
    /**
     * Rebuilt on every refreshStatusTiles; it holds the unavailable text while notification policy
     * access is missing.
     */
    public static String dndStatus;
    /**
     * Set by initViews from the display metrics on every call.
     */
    public static int screenHeight;
    public static int firstLayoutHeight;
    public static int secondLayoutHeight;
    public static int thirdLayoutHeight;
    /**
     * Set by PickListener on an app pick: the first visible row, the chosen row and its name; the
     * second* fields do the same for the shortcut list.
     */
    public static int firstPickIndex;
    public static int firstPickPosition;
    public static String firstPickName;
    public static int secondPickIndex;
    public static int secondPickPosition;
    public static String secondPickName;
    public static boolean hotspotAlternate;
    /**
     * Read by the notify methods and by PowerActions.takeScreenshot, which pass it on as the
     * activity to refresh.
     */
    public static MainActivity mainActivity;
    public static ScreenBinding mainBinding;
    public static ScreenBinding prefsBinding;
    public static String modeLabel0;
    public static String modeLabel1;
    public static String modeLabel2;
    public static String modeLabel3;
    public static String modeLabel4;
    public static int nightDisplayMode;
    public static int nightStartMillis;
    public static boolean prefsActive;
    /**
     * Row of the stored shake app in the app list, found while the list is built and updated on
     * each pick; shortcutSelection is its shortcut-list twin.
     */
    public static int shakeSelection;
    /**
     * 0 targets an app and 1 a shortcut, as stored under sensorshakeapporshortcutpref.
     */
    public static int shakeTargetType;
    /**
     * "none" is the value when nothing was chosen; loadShakeTarget uses the same default.
     */
    public static String shakeAppName = "none";
    public static String shakeAppPackage = "none";
    public static String shakeShortcutLabel = "none";
    public static String shakeShortcutComponent = "none";
    public static String shakeShortcutUri = "none";
    /**
     * The last MainShell.cached() result; every shell call here overwrites it.
     */
    public static Object shellHandle;
    public static int shortcutSelection;
    public static String shortcutLabel = "none";
    public static int startupState = MainActivity.DEFAULT_STATE;
    public static String timeLabel;
    /**
     * Selects the on or off look in setScreenMode.
     */
    public static boolean toggleValue;

    private static final int WHITE = Color.rgb(255, 255, 255);
    private static final int ON_COLOR = Color.rgb(59, 64, 119);
    /**
     * Prefix of the actions the accessibility service receives; each caller appends the action's
     * name.
     */
    private static final String ACCESSIBILITY_ACTION = "system.poweraddons.com.accessibility_service_perform_global_action_";

    // The radio buttons of the preferences screen and the keys onprefsokClick stores them under.
    private static final int[] PREFS_RADIOS = {R.id.bright_linear, R.id.bright_curved_two,
            R.id.bright_curved_one, R.id.temp_celsius, R.id.temp_fahrenheit, R.id.temp_kelvin,
            R.id.shake_none, R.id.shake_torch, R.id.shake_dnd, R.id.shake_auto_rotate,
            R.id.shake_screen_off, R.id.shake_screenshot, R.id.shake_media, R.id.shake_notifications,
            R.id.shake_assistant, R.id.shake_recents, R.id.shake_launch};
    /**
     * PREFS_KEYS[i] belongs to PREFS_RADIOS[i]; both must keep the same length and order, or
     * initPrefsViews restores the wrong buttons or runs past the shorter array.
     */
    private static final String[] PREFS_KEYS = {"brightnesscheckpref", "brightnesscheckcurvedtwopref",
            "brightnesscheckcurvedonepref", "tempcelsiuscheckpref", "tempfahrenheitcheckpref", "tempkelvincheckpref",
            "shakednoneboolpref", "shakedthetorchboolpref", "shakeddndboolpref", "shakedautorotateboolpref",
            "shakescreenoffboolpref", "shakescreenshotboolpref", "shakemediaplaypauseboolpref",
            "shakenotificationsshowboolpref", "shakedigitalassistantboolpref", "shakerecentappsboolpref",
            "shakesystempowerboolpref"};
    // The flags onSensorChanged reads, in its order, and the names the shake label gives them.
    private static final String[] SHAKE_KEYS = {"shakedthetorchbool", "shakeddndbool", "shakedautorotatebool",
            "shakescreenoffbool", "shakescreenshotbool", "shakemediaplaypausebool", "shakenotificationsshowbool",
            "shakedigitalassistantbool", "shakerecentappsbool", "shakesystempowerbool"};
    /**
     * SHAKE_NAMES[i] labels SHAKE_KEYS[i], so the two arrays must stay aligned; the last pair is
     * the launch action.
     */
    private static final int[] SHAKE_NAMES = {R.string.shakeLabelTorch, R.string.shakeLabelDnd,
            R.string.shakeLabelAutoRotate, R.string.shakeLabelScreenOff, R.string.shakeLabelScreenshot,
            R.string.shakeLabelMediaPlayPause, R.string.shakeLabelNotifications, R.string.shakeLabelDigitalAssistant,
            R.string.shakeLabelRecentApps, R.string.shakeLabelLaunch};
    /**
     * One instance for the process; initViews registers it with a null handler, so its callbacks
     * arrive on the calling thread's looper and keep torchOn current.
     */
    private static final TorchTracker TORCH_TRACKER = new TorchTracker();

    private static Toast toast;
    /**
     * Written only by TorchTracker; toggleTorch asks for its opposite.
     */
    private static boolean torchOn;
    private static TorchStateCallback torchCallback;
    private static TorchToastCallback torchToastCallback;
    /**
     * The activity whose accelerometer registration is current.
     */
    private static MainActivity shakeListener;

    public static void clearPref(Context context, String key) {
        // A removed key reads false and no longer counts for contains(), which initViews treats as
        // a first start when the key is brightnesscheckpref.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * A key never written reads false, so every flag starts off.
     */
    public static boolean getBooleanPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putIntPref(int value, Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a context's: 16 dp at density 2.75 gives
        // round(44.0) = 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current configuration, so it changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setCardWidth(int width, MainActivity activity) {
        setWidth(R.id.tiles_card, width, activity);
        setWidth(R.id.slider_card, width, activity);
    }

    public static void setColumnWidth(int width, MainActivity activity) {
        setWidth(R.id.main_column, width, activity);
    }

    /**
     * The root and plain width setters change the same views.
     */
    public static void setRootCardWidth(int width, MainActivity activity) {
        setCardWidth(width, activity);
    }

    public static void setRootColumnWidth(int width, MainActivity activity) {
        setColumnWidth(width, activity);
    }

    public static void setTitleWidth(int width, MainActivity activity) {
        setWidth(R.id.title, width, activity);
    }

    public static void setPrefsColumnWidth(int width, MainActivity activity) {
        setWidth(R.id.prefs_card_top, width, activity);
        setWidth(R.id.prefs_card_bottom, width, activity);
    }

    public static void setPrefsListWidth(int width, MainActivity activity) {
        setWidth(R.id.app_list, width, activity);
        setWidth(R.id.shortcut_list, width, activity);
    }

    /**
     * The view must be in the current layout with layout params set; setLayoutParams then requests
     * a new layout pass.
     */
    private static void setWidth(int id, int width, MainActivity activity) {
        View view = activity.findViewById(id);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void initViews(MainActivity activity) {
        PowerActions.appContext = activity.getApplicationContext();
        // Apps on API 31 and later must mark a PendingIntent mutable or immutable; this immutable
        // one just opens MainActivity.
        PowerActions.actionIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        PowerActions.preferencesOpen = prefsActive;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A first start stores the defaults Reset stores for the four preference groups.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).contains("brightnesscheckpref")) {
            for (String key : PREFS_KEYS) {
                // Only linear brightness, Celsius and no shake action start true; every other key
                // in PREFS_KEYS is written false.
                putBooleanPref(activity, key, key.equals("brightnesscheckpref") || key.equals("tempcelsiuscheckpref") || key.equals("shakednoneboolpref"));
            }
            putBooleanPref(activity, "shakeddatasaverboolpref", false);
            // -30 matches the shake_y_30 radio that initPrefsViews checks.
            putIntPref(-30, activity, "sensorshakeyaxispref");
        }
        ((CameraManager) activity.getSystemService("camera")).registerTorchCallback(TORCH_TRACKER, null);
        // The preferences layout has no seek bar or tiles, so it branches off before any
        // main-screen view is touched.
        if (prefsActive) {
            initPrefsViews(activity);
            return;
        }
        // The seek bar runs 0 to 100 and the setting 0 to 255: a brightness of 128 becomes 128 *
        // 100 / 255 = 50 by integer division.
        SeekBar seekBar = activity.findViewById(R.id.brightness_seek);
        // The progress is set before the listener, so opening the screen writes no brightness.
        seekBar.setProgress(Settings.System.getInt(activity.getContentResolver(), "screen_brightness", 0) * 100 / 255);
        seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(activity));
        PowerActions.statusText = activity.getString(R.string.brightnessLabel);
        ((TextView) activity.findViewById(R.id.powerTextView)).setText(PowerActions.statusText);
        LinearLayout column = activity.findViewById(R.id.main_column);
        // Posted so the heights are measured after the first layout pass, when the columns have
        // real sizes.
        column.post(new LayoutHeightUpdater(column, activity, 0));
        LinearLayout sliderColumn = activity.findViewById(R.id.slider_column);
        sliderColumn.post(new LayoutHeightUpdater(sliderColumn, activity, 2));
    }

    private static void initPrefsViews(MainActivity activity) {
        for (int i = 0; i < PREFS_RADIOS.length; i++) {
            // With the first-start defaults exactly one button in each group is checked.
            setRadioChecked(PREFS_RADIOS[i], getBooleanPref(activity, PREFS_KEYS[i]), activity);
        }
        // A 0 here means the first-start value was never written, and then none of the four Y-axis
        // buttons is checked.
        int yAxis = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sensorshakeyaxispref", 0);
        setRadioChecked(R.id.shake_y_30, yAxis == -30, activity);
        setRadioChecked(R.id.shake_y_50, yAxis == -50, activity);
        setRadioChecked(R.id.shake_y_70, yAxis == -70, activity);
        setRadioChecked(R.id.shake_y_100, yAxis == -100, activity);
        // Loads the saved target so the list scans below can find the stored app and shortcut.
        loadShakeTarget(activity);
        // The shortcut label starts as the stored one, before any pick.
        shortcutLabel = shakeShortcutLabel;

        PackageManager packageManager = activity.getPackageManager();
        // Only activities with a launcher entry are listed, sorted by their display label.
        List<ResolveInfo> launchers = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(launchers, new ResolveInfo.DisplayNameComparator(packageManager));
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : launchers) {
            // The ic_network drawable fills the arrow slot, and count 0 leaves every row unmarked.
            AppEntry entry = new AppEntry(info.loadIcon(packageManager), activity.getDrawable(R.drawable.ic_network),
                    info.loadLabel(packageManager).toString(), info.activityInfo.packageName, 0);
            // The lists open on the app and shortcut chosen before.
            if (entry.className.equals(shakeAppPackage)) {
                // apps.size() before the add is the row the entry gets; with no match
                // shakeSelection keeps its earlier value.
                shakeSelection = apps.size();
            }
            apps.add(entry);
        }

        modeLabel0 = activity.getString(R.string.shortcutModeApp);
        modeLabel1 = activity.getString(R.string.shortcutModeSystem);
        // Each activity that answers ACTION_CREATE_SHORTCUT becomes one shortcut row.
        List<ResolveInfo> creators = packageManager.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
        Collections.sort(creators, new ResolveInfo.DisplayNameComparator(packageManager));
        ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
        for (ResolveInfo info : creators) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // Mode 0 is a shortcut of an installed app, mode 1 one of a system app.
            ShortcutItem item = new ShortcutItem(info.loadLabel(packageManager).toString(), info.activityInfo.packageName,
                    component, system, info.loadIcon(packageManager), app.loadLabel(packageManager).toString(), system ? 1 : 0);
            // The intent names only the component; PickListener later stores it as a URI string.
            item.intent = new Intent().setComponent(component);
            // Compared in flattenToString form, the form PickListener saves.
            if (component.flattenToString().equals(shakeShortcutComponent)) {
                shortcutSelection = shortcuts.size();
            }
            shortcuts.add(item);
        }

        ListView appList = activity.findViewById(R.id.app_list);
        // Adapter type 0 draws AppEntry rows and type 1 ShortcutItem rows.
        appList.setAdapter(new ItemListAdapter(activity, apps, 0));
        appList.setOnItemClickListener(new PickListener(activity, 0));
        // Posted so the selection is applied once the list has laid out; the app list gets mode 0
        // here and 1 after a scroll or pick, while the shortcut list always gets 2.
        appList.post(new SelectionUpdater(appList, activity, activity, 0));
        ListView shortcutList = activity.findViewById(R.id.shortcut_list);
        shortcutList.setAdapter(new ItemListAdapter(activity, shortcuts, 1));
        shortcutList.setOnItemClickListener(new PickListener(activity, 1));
        shortcutList.post(new SelectionUpdater(shortcutList, activity, activity, 2));
        LinearLayout column = activity.findViewById(R.id.prefs_column);
        // The preferences column gets mode 1; initViews gives the main and slider columns 0 and 2.
        column.post(new LayoutHeightUpdater(column, activity, 1));
    }

    private static void loadShakeTarget(Context context) {
        // Replaces the in-memory shake target with the stored one, so picks not yet saved are
        // dropped.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        shakeTargetType = prefs.getInt("sensorshakeapporshortcutpref", 0);
        shakeAppName = prefs.getString("sensorshakeappnamepref", "none");
        shakeAppPackage = prefs.getString("sensorshakeapppackagepref", "none");
        shakeShortcutLabel = prefs.getString("sensorshakeshortcutshortlabelpref", "none");
        shakeShortcutComponent = prefs.getString("sensorshakeshortcutcomponentnamepref", "none");
        shakeShortcutUri = prefs.getString("sensorshakeshortcuturipref", "none");
    }

    public static void restoreState(Context context, MainActivity activity, int state) {
        dialogMode = state;
    }

    public static void onPrefsScrolled(MainActivity activity) {
        // After a scroll both lists get their selection applied again, the app list with mode 1 as
        // after a pick.
        ListView appList = activity.findViewById(R.id.app_list);
        appList.post(new SelectionUpdater(appList, activity, activity, 1));
        ListView shortcutList = activity.findViewById(R.id.shortcut_list);
        shortcutList.post(new SelectionUpdater(shortcutList, activity, activity, 2));
    }

    /**
     * id must name a RadioButton in the current layout; any other view makes the cast throw.
     */
    public static void setRadioChecked(int id, boolean checked, MainActivity activity) {
        ((RadioButton) activity.findViewById(id)).setChecked(checked);
    }

    // The tile calls skip a tile that is not there: the preferences layout has none.
    public static void setTile(int id, String text, int textColor, int iconRes, boolean enabled, int column, MainActivity activity) {
        // The tile takes the given text colour and icon on the off grey; setEnabled then decides
        // whether it takes clicks.
        setTileOn(id, text, textColor, iconRes, defaultColor, column, activity);
        View tile = activity.findViewById(id);
        if (tile != null) {
            tile.setEnabled(enabled);
        }
    }

    public static void setTileOn(int id, String text, int textColor, int iconRes, int backgroundColor, int column, MainActivity activity) {
        TextView tile = activity.findViewById(id);
        if (tile != null) {
            tile.setText(text);
            tile.setTextColor(textColor);
            // The icon goes on the left; 0 on the other sides leaves no drawable there.
            tile.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            tile.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * The icon set by an earlier setTileOn stays; only text, text colour and background change.
     */
    public static void setTileOff(int id, String text, MainActivity activity) {
        TextView tile = activity.findViewById(id);
        if (tile != null) {
            tile.setText(text);
            tile.setTextColor(WHITE);
            tile.setBackgroundColor(defaultColor);
        }
    }

    public static boolean isTileShowing(int id, String text, MainActivity activity) {
        TextView tile = activity.findViewById(id);
        // An absent tile reads as not showing; the comparison is exact and case-sensitive.
        return tile != null && tile.getText().toString().equals(text);
    }

    /**
     * The slot setters are the tile setters under another name; slot is a view id.
     */
    public static void setSlotItem(int slot, String text, int textColor, int iconRes, int backgroundColor, int column, MainActivity activity) {
        setTileOn(slot, text, textColor, iconRes, backgroundColor, column, activity);
    }

    public static void setSlotText(int slot, String text, MainActivity activity) {
        setTileOff(slot, text, activity);
    }

    public static void setScreenMode(String text, int slot, int backgroundColor, Context context, MainActivity activity) {
        // The static toggleValue, not an argument, picks on or off; the on look always uses the
        // location icon.
        if (toggleValue) {
            setTileOn(slot, text, WHITE, R.drawable.ic_location, backgroundColor, activeColumn, activity);
        } else {
            setTileOff(slot, text, activity);
        }
    }

    private static void setTileState(int id, boolean on, int onText, int offText, int iconRes, MainActivity activity) {
        // On means white text on ON_COLOR; off keeps the earlier icon, as setTileOff does.
        if (on) {
            setTileOn(id, activity.getString(onText), WHITE, iconRes, ON_COLOR, activeColumn, activity);
        } else {
            setTileOff(id, activity.getString(offText), activity);
        }
    }

    // The refreshes read each state again, and only while the main layout is shown.
    private static boolean mainShown(MainActivity activity) {
        // A null lookup means the main layout is not the content view.
        return activity.findViewById(R.id.main_column) != null;
    }

    public static void refreshStatusTiles(Context context, MainActivity activity) {
        if (!mainShown(activity)) {
            return;
        }
        // The same mapping as onCreate: without policy access the filter counts as 0.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Set before the access check, so without policy access the tile text ends in the
        // unavailable label.
        dndStatus = activity.getString(R.string.dndUnavailable);
        int filter = 0;
        // The filter values are the NotificationManager INTERRUPTION_FILTER constants: 1 all, 2
        // priority, 3 none, 4 alarms, 0 unknown.
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            filter = notificationManager.getCurrentInterruptionFilter();
            if (filter == 1) {
                dndStatus = activity.getString(R.string.dndAll);
            } else if (filter == 4) {
                dndStatus = activity.getString(R.string.dndAlarms);
            } else if (filter == 3) {
                dndStatus = activity.getString(R.string.dndNone);
            } else if (filter == 2) {
                dndStatus = activity.getString(R.string.dndPriority);
            } else if (filter == 0) {
                dndStatus = activity.getString(R.string.dndUnknown);
            }
        }
        // Only filter 1, everything allowed, shows the tile off; priority, none, alarms and the
        // no-access 0 all show it on.
        if (filter == 1) {
            setTileOff(R.id.tile_dnd, activity.getString(R.string.dndOff) + " " + dndStatus, activity);
        } else {
            setTileOn(R.id.tile_dnd, activity.getString(R.string.dndOn) + " " + dndStatus, WHITE, R.drawable.ic_dnd, ON_COLOR, activeColumn, activity);
        }

        // With root the airplane and location tiles are set later by shell callbacks, so right
        // after this call they still show their earlier state.
        if (isRooted()) {
            queryTile("nothing", "settings get global airplane_mode_on", R.id.tile_airplane, R.drawable.ic_airplane, R.string.airplaneOn, R.string.airplaneOff, activity);
            // ScreenModeCallback takes the off text first and the on text last.
            query("settings get secure location_mode", new ScreenModeCallback(activity.getString(R.string.locationOff), R.id.tile_location, activity, activity, activity.getString(R.string.locationOn)));
        } else {
            // airplane_mode_on is 1 when on; an absent setting reads 0, off.
            setTileState(R.id.tile_airplane, Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 1, R.string.airplaneOn, R.string.airplaneOff, R.drawable.ic_airplane, activity);
            setTileState(R.id.tile_location, isLocationEnabled(context), R.string.locationOn, R.string.locationOff, R.drawable.ic_location, activity);
        }
        // Any active network, Wi-Fi included, turns this tile on.
        setTileState(R.id.tile_network, isNetworkTileOn(context), R.string.networkOn, R.string.networkOff, R.drawable.ic_network, activity);
    }

    public static void refreshToggleTiles(Context context, MainActivity activity) {
        if (!mainShown(activity)) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // With root the shell reads the settings the root toggles write.
        if (isRooted()) {
            // Each query hands the tile id and both texts to an AutoModeCallback that receives the
            // shell's output.
            queryTile("theautorotate", "settings get system accelerometer_rotation", R.id.tile_auto_rotate, R.drawable.ic_screen_off, R.string.autoRotateOn, R.string.autoRotateOff, activity);
            queryTile("nothing", "settings get global low_power", R.id.tile_battery_saver, R.drawable.ic_network, R.string.batterySaverOn, R.string.batterySaverOff, activity);
        } else {
            setTileState(R.id.tile_auto_rotate, Settings.System.getInt(resolver, "accelerometer_rotation", 0) == 1, R.string.autoRotateOn, R.string.autoRotateOff, R.drawable.ic_screen_off, activity);
            // Without root the power manager's own power-save flag is read.
            setTileState(R.id.tile_battery_saver, ((PowerManager) context.getSystemService("power")).isPowerSaveMode(), R.string.batterySaverOn, R.string.batterySaverOff, R.drawable.ic_network, activity);
        }
        // screen_brightness_mode 1 is automatic and 0 manual; an absent setting counts as manual.
        setTileState(R.id.tile_adaptive_brightness, Settings.System.getInt(resolver, "screen_brightness_mode", 0) == 1, R.string.adaptiveBrightnessOn, R.string.adaptiveBrightnessOff, R.drawable.ic_night_light, activity);
        // Only RESTRICT_BACKGROUND_STATUS_ENABLED counts: with Data Saver on but this app
        // exempted, the status is WHITELISTED and the tile shows off.
        setTileState(R.id.tile_data_saver, ((ConnectivityManager) context.getSystemService("connectivity")).getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED, R.string.dataSaverOn, R.string.dataSaverOff, R.drawable.ic_network, activity);
        // torchOn is TorchTracker's last report, so the tile can lag a toggle until the camera
        // service answers.
        setTileState(R.id.tile_torch, torchOn, R.string.torchOn, R.string.torchOff, R.drawable.ic_torch, activity);
    }

    public static void refreshConnectionTiles(Context context, MainActivity activity) {
        if (!mainShown(activity)) {
            return;
        }
        boolean bluetoothOn = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter().isEnabled();
        // While devices are connected the tile shows them (BluetoothBatteryListener).
        if (!bluetoothOn || PowerActions.connectedDeviceCount == 0) {
            setTileState(R.id.tile_bluetooth, bluetoothOn, R.string.bluetooth, R.string.bluetoothOff, R.drawable.ic_bluetooth, activity);
        }
        setTileState(R.id.tile_wifi, ((WifiManager) context.getSystemService("wifi")).isWifiEnabled(), R.string.wifiOn, R.string.wifiOff, R.drawable.ic_network, activity);
        // Any SIM state but READY, such as absent or PIN-locked, shows the no-SIM text in place of
        // the data state.
        if (isSimUnavailable(context)) {
            setTileOff(R.id.tile_mobile_data, activity.getString(R.string.mobileDataNoSim), activity);
        } else {
            setTileState(R.id.tile_mobile_data, isMobileDataEnabled(context), R.string.mobileDataOn, R.string.mobileDataOff, R.drawable.ic_network, activity);
        }
        // The hotspot tile always shows the same label, enabled, on the off grey.
        setTile(R.id.tile_hotspot, activity.getString(R.string.hotspotLabel), WHITE, R.drawable.ic_hotspot, true, activeColumn, activity);
    }

    public static void refreshSystemTiles(Context context, MainActivity activity) {
        if (!mainShown(activity)) {
            return;
        }
        if (isRooted()) {
            queryTile("thenightlight", "settings get secure night_display_activated", R.id.tile_night_light, R.drawable.ic_night_light, R.string.tile5, R.string.nightModeColorTemperature, activity);
        } else {
            // Without root the night-light tile carries only a label and stays enabled.
            setTile(R.id.tile_night_light, activity.getString(R.string.switchQs), WHITE, R.drawable.ic_night_light, true, activeColumn, activity);
        }
        // A silent or vibrate ringer gives the muted label and icon.
        if (hasSecondaryState(context)) {
            setTile(R.id.tile_volume, activity.getString(R.string.volume) + " (" + activity.getString(R.string.muted) + ")", WHITE, R.drawable.ic_volume_muted, true, activeColumn, activity);
        } else {
            setTile(R.id.tile_volume, activity.getString(R.string.volume), WHITE, R.drawable.ic_volume, true, activeColumn, activity);
        }
        // Screen off is always drawn in the on colour.
        setTileOn(R.id.tile_screen_off, activity.getString(R.string.screenOff), WHITE, R.drawable.ic_screen_off, ON_COLOR, activeColumn, activity);
        setTile(R.id.tile_screenshot, activity.getString(R.string.screenshot), WHITE, R.drawable.ic_screenshot, true, activeColumn, activity);
        // With root the power tile keeps what it showed; only without root is its text set here.
        if (!isRooted()) {
            setTileOff(R.id.tile_power, activity.getString(R.string.powerOff) + ", " + activity.getString(R.string.restart) + ", ...", activity);
        }
    }

    public static boolean isAccessibilityServiceEnabled(Context context, String packageName) {
        String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        // The trailing slash keeps a prefix from matching: com.app/ is not found in
        // com.apple/Service. A null setting, never written, reads as not enabled.
        return services != null && services.contains(packageName + "/");
    }

    public static boolean isLocationEnabled(Context context) {
        // LocationManager.isLocationEnabled exists from API 28; older releases read location_mode,
        // where 0 means off.
        if (Build.VERSION.SDK_INT >= 28) {
            return ((LocationManager) context.getSystemService("location")).isLocationEnabled();
        }
        return Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0) != 0;
    }

    public static boolean isNetworkTileOn(Context context) {
        return ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetwork() != null;
    }

    public static boolean isMobileDataEnabled(Context context) {
        // A missing phone-state permission raises SecurityException, which reads as data off.
        try {
            return ((TelephonyManager) context.getSystemService("phone")).isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isSimUnavailable(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getSimState() != TelephonyManager.SIM_STATE_READY;
    }

    public static boolean hasSecondaryState(Context context) {
        return ((AudioManager) context.getSystemService("audio")).getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isRooted() {
        return Shell.rootGranted();
    }

    public static void runRootCommand(Context context, MainActivity activity, boolean refresh, String command) {
        // exec starts the job and returns; nothing here waits for the result, which goes to an
        // IntResultSetter with a fresh counter.
        ShellTask job = ShellRunner.exec(new String[]{command});
        job.setResultListener(new IntResultSetter(new AtomicInteger(), 2));
        shellHandle = MainShell.cached();
        // A change the shell makes later than this read reaches the tiles with the 5 s timer.
        if (refresh) {
            refreshStatusTiles(context, activity);
            refreshToggleTiles(context, activity);
            refreshConnectionTiles(context, activity);
            refreshSystemTiles(context, activity);
        }
    }

    public static void runRootCommands(Context context, MainActivity activity, CommandCallback callback, String... commands) {
        // One CommandCollector takes both output and result, so callback is called once with the
        // success flag and every line.
        CommandCollector collector = new CommandCollector(callback);
        // The commands go to exec as one array, so they run as one job.
        ShellTask job = ShellRunner.exec(commands);
        job.setOutputCallback(collector);
        job.setResultListener(collector);
        shellHandle = MainShell.cached();
    }

    public static void runShellCommand(Context context, MainActivity activity, boolean refresh, String command) {
        // The same root shell path as runRootCommand; no separate unprivileged shell is used.
        runRootCommand(context, activity, refresh, command);
    }

    private static void query(String command, ShellCallback callback) {
        ShellTask job = ShellRunner.exec(new String[]{command});
        // The command's output reaches callback, which is how the queried state gets back.
        job.setOutputCallback(callback);
        job.setResultListener(new IntResultSetter(new AtomicInteger(), 1));
        shellHandle = MainShell.cached();
    }

    private static void queryTile(String key, String command, int id, int iconRes, int onText, int offText, MainActivity activity) {
        // offText is passed before onText, the reverse of this method's parameter order.
        query(command, new AutoModeCallback(key, activity, activity, id, WHITE, iconRes, activity.getString(offText), activity.getString(onText)));
    }

    public static void prepareLeave(Context context, MainActivity activity) {
        // The callers in this class run it right before they start a settings screen or send an
        // accessibility-service request.
        dialogMode = 0;
        putBooleanPref(context, "systempowerisopen", false);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void handleShortcutAction(String action, Context context, MainActivity activity) {
        // Any other action string matches no case and does nothing.
        switch (action) {
            case "torch":
                toggleTorch(context, activity, true);
                break;
            case "screenshot":
                activity.takeScreenshot();
                break;
            case "screenoff":
                lockScreen(context, activity, true);
                break;
            case "powermenu":
                prepareLeave(context, activity);
                // prepareLeave dismisses any open dialog of the app before the power dialog is
                // requested.
                context.startService(new Intent(context, TheRootPowerButtonAccessibilityService.class).setAction(ACCESSIBILITY_ACTION + "power_dialog"));
                break;
        }
    }

    public static void setBluetoothEnabled(Context context, Boolean enabled, MainActivity activity) {
        // enabled must not be null, as it is unboxed; enable() and disable() are asynchronous, so
        // the refresh may still read the previous state.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
        if (enabled) {
            adapter.enable();
        } else {
            adapter.disable();
        }
        refreshConnectionTiles(context, activity);
    }

    // An app cannot switch Data Saver itself: without root the user does it on the settings screen.
    public static void toggleDataSaver(Context context, MainActivity activity, boolean notify) {
        // 3 is RESTRICT_BACKGROUND_STATUS_ENABLED.
        boolean enabled = ((ConnectivityManager) context.getSystemService("connectivity")).getRestrictBackgroundStatus() == 3;
        if (isRooted()) {
            // Writes the opposite of the current state: enabled true sends restrict-background
            // false.
            runRootCommand(context, activity, true, "cmd netpolicy set restrict-background " + !enabled);
        } else {
            prepareLeave(context, activity);
            // Opens the system page where the user can let this app use background data while Data
            // Saver is on.
            context.startActivity(new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
        }
    }

    public static void toggleTorch(Context context, MainActivity activity, boolean notify) {
        CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
        try {
            // Only the first camera that reports a flash is switched; with none the loop ends with
            // no change and no message.
            for (String cameraId : cameraManager.getCameraIdList()) {
                // FLASH_INFO_AVAILABLE can be null; Boolean.TRUE.equals treats null as no flash.
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    // One TorchStateCallback per screen posts the notification and toast of each change.
                    if (torchCallback == null || torchCallback.activity != activity) {
                        if (torchCallback != null) {
                            cameraManager.unregisterTorchCallback(torchCallback);
                        }
                        torchCallback = new TorchStateCallback(false, cameraManager, activity, activity);
                        cameraManager.registerTorchCallback(torchCallback, null);
                    }
                    // One TorchToastCallback per process hides the torch toast when the torch goes off.
                    if (torchToastCallback == null || torchToastCallback.context != context.getApplicationContext()) {
                        torchToastCallback = new TorchToastCallback(context.getApplicationContext());
                        cameraManager.registerTorchCallback(torchToastCallback, null);
                    }
                    // Asks for the opposite of torchOn; the tile follows once TorchTracker hears
                    // back.
                    cameraManager.setTorchMode(cameraId, !torchOn);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // Camera access errors are only logged; the torch and the tile stay as they were.
            Log.v("System Power", "toggleTorch Error");
        }
    }

    public static void lockScreen(Context context, MainActivity activity, boolean notify) {
        if (isRooted()) {
            // 26 is KEYCODE_POWER.
            runRootCommand(context, activity, false, "input keyevent 26");
        } else {
            prepareLeave(context, activity);
            context.startService(new Intent(context, TheRootPowerButtonAccessibilityService.class).setAction(ACCESSIBILITY_ACTION + "lock_screen"));
        }
    }

    // onautorotateClick writes the setting before it notifies, so the toggle tiles are read again here.
    public static void notifyAutoRotateOn(Context context, String text) {
        showToast(context, text);
        refreshToggleTiles(context, mainActivity);
    }

    public static void notifyAutoRotateOff(Context context) {
        showToast(context, context.getString(R.string.autoRotateOff));
        refreshToggleTiles(context, mainActivity);
    }

    // onadaptbrightClick writes the mode after it notifies, so the tile is set to the mode it announces.
    public static void notifyAdaptiveBrightnessOn(Context context, String text) {
        showToast(context, text);
        setTileState(R.id.tile_adaptive_brightness, true, R.string.adaptiveBrightnessOn, R.string.adaptiveBrightnessOff, R.drawable.ic_night_light, mainActivity);
    }

    public static void notifyAdaptiveBrightnessOff(Context context) {
        showToast(context, context.getString(R.string.adaptiveBrightnessOff));
        setTileState(R.id.tile_adaptive_brightness, false, R.string.adaptiveBrightnessOn, R.string.adaptiveBrightnessOff, R.drawable.ic_night_light, mainActivity);
    }

    public static void showToast(Context context, String text) {
        // Cancelling the previous toast first keeps only the newest message on screen.
        hideToast(context);
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void hideToast(Context context) {
        // Does nothing before the first showToast.
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void enableShakeActions(Context context, MainActivity activity) {
        // Reloads the stored target so a shake opens what was last saved.
        loadShakeTarget(context);
        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        // Only the current screen listens, and none while the shake action is None. 1 is
        // TYPE_ACCELEROMETER, 3 SENSOR_DELAY_NORMAL; a second registration changes nothing.
        if (shakeListener != null) {
            // The previous listener is removed even when it is the same activity; the preference
            // then decides whether it comes back.
            sensorManager.unregisterListener(shakeListener);
        }
        shakeListener = activity;
        if (getBooleanPref(context, "shakednoneboolpref")) {
            sensorManager.unregisterListener(activity);
        } else {
            sensorManager.registerListener(activity, sensorManager.getDefaultSensor(1), 3);
        }
    }

    /**
     * Unregisters activity from every sensor; shakeListener still names it afterwards.
     */
    public static void disableShakeActions(Context context, MainActivity activity) {
        ((SensorManager) context.getSystemService("sensor")).unregisterListener(activity);
    }

    public static String getShakeActionLabel(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        StringBuilder label = new StringBuilder();
        // Example: with the torch and launch flags set and an app target, the label is the torch
        // name, a comma, the launch name, a space and the stored app name.
        for (int i = 0; i < SHAKE_KEYS.length; i++) {
            if (prefs.getBoolean(SHAKE_KEYS[i], false)) {
                if (label.length() > 0) {
                    label.append(", ");
                }
                label.append(context.getString(SHAKE_NAMES[i]));
            }
        }
        // The launch action comes last; the app or shortcut it opens follows its name.
        if (prefs.getBoolean("shakesystempowerbool", false)) {
            // The choice between app name and shortcut label follows the stored target type, not
            // shakeTargetType in memory.
            label.append(" ").append(prefs.getInt("sensorshakeapporshortcutpref", 0) == 0
                    ? prefs.getString("sensorshakeappnamepref", "none")
                    : prefs.getString("sensorshakeshortcutshortlabelpref", "none"));
        }
        // With no flag set the label is the none text.
        return label.length() > 0 ? label.toString() : context.getString(R.string.shakeLabelNone);
    }

    public static void showInfoDialog(MainActivity activity, String title, String message, String button, int icon, int buttonColor) {
        AlertDialog.Builder builder = dialogBuilder(activity, title, message);
        builder.setIcon(icon);
        // The single button dismisses through DialogDismissListener(0); the reset dialog's cancel
        // button uses 1.
        builder.setPositiveButton(button, new DialogDismissListener(0));
        showDialog(builder, buttonColor, 1);
    }

    public static void showResetDialog(MainActivity activity, String title, String message, String positive, String negative, int buttonColor, MainActivity returnActivity) {
        AlertDialog.Builder builder = dialogBuilder(activity, title, message);
        // The positive button hands the reset to ResetPreferencesClickListener, together with both
        // activities.
        builder.setPositiveButton(positive, new ResetPreferencesClickListener(activity, returnActivity));
        builder.setNegativeButton(negative, new DialogDismissListener(1));
        showDialog(builder, buttonColor, 0);
    }

    // A dialog still showing is dismissed first, so PowerUtils.dialog holds only the new one.
    private static AlertDialog.Builder dialogBuilder(MainActivity activity, String title, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Theme_DeviceDefault_Dialog_Alert gives the system's own alert look in place of the
        // activity theme.
        return new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle(title).setMessage(message);
    }

    private static void showDialog(AlertDialog.Builder builder, int buttonColor, int mode) {
        AlertDialog alertDialog = builder.create();
        // The colour is applied on show because an AlertDialog's buttons exist only once it is
        // shown.
        alertDialog.setOnShowListener(new ButtonColorListener(alertDialog, buttonColor, mode));
        // Stored before show so a later dialogBuilder or prepareLeave can dismiss it.
        dialog = alertDialog;
        alertDialog.show();
    }

    // Picks the app (kind 0) or shortcut (kind 1) a shake opens; onprefsokClick stores the pick.
    private static final class PickListener implements AdapterView.OnItemClickListener {
        private final MainActivity activity;
        private final int kind;

        PickListener(MainActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Both lists share this class; kind, fixed at construction, says which row type to
            // expect.
            ListView list = (ListView) parent;
            if (kind == 0) {
                AppEntry entry = (AppEntry) list.getItemAtPosition(position);
                // Choosing an app makes the target type 0 even after a shortcut pick; the shortcut
                // fields keep their values.
                shakeTargetType = 0;
                shakeAppName = entry.name;
                shakeAppPackage = entry.className;
                shakeSelection = position;
                firstPickIndex = list.getFirstVisiblePosition();
                firstPickPosition = position;
                firstPickName = entry.name;
                // App picks post mode 1; the shortcut branch below always posts 2.
                list.post(new SelectionUpdater(list, activity, activity, 1));
            } else {
                ShortcutItem item = (ShortcutItem) list.getItemAtPosition(position);
                shakeTargetType = 1;
                shakeShortcutLabel = item.label;
                shakeShortcutComponent = item.component.flattenToString();
                // toUri(0) serialises the item's intent, which names only the component.
                shakeShortcutUri = item.intent.toUri(0);
                shortcutSelection = position;
                shortcutLabel = item.label;
                secondPickIndex = list.getFirstVisiblePosition();
                secondPickPosition = position;
                secondPickName = item.label;
                list.post(new SelectionUpdater(list, activity, activity, 2));
            }
        }
    }

    // Gathers a job's output lines and hands them with the outcome to the CommandCallback.
    private static final class CommandCollector extends ShellCallback implements ResultListener {
        private final CommandCallback callback;
        private final List<String> lines = new ArrayList<>();

        CommandCollector(CommandCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onOutput(Object value) {
            // Every output value is cast to String; the lines build up over the whole job.
            lines.add((String) value);
        }

        @Override
        public void onResult(result.CommandResult result) {
            // Exit value 0 counts as success; the same list, holding every collected line, goes to
            // the callback.
            callback.onCommandResult(new results.CommandResult(result.value == 0, lines));
        }
    }

    // Keeps the torch state the camera service last reported, for the tile and the next toggle.
    private static final class TorchTracker extends CameraManager.TorchCallback {
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            // Reports arrive for every camera id, so with several flash units the last report
            // decides.
            torchOn = enabled;
        }
    }
}
