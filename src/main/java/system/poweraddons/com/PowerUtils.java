package system.poweraddons.com;

import android.app.Dialog;
import android.content.Context;

import callbacks.CommandCallback;

public final class PowerUtils {
    public static int activeColumn;
    public static String appInfoTitle;
    public static String appInfoMessage;
    public static String appInfoButton;
    public static int appInfoIcon;
    public static boolean batterySaverViaSettings;
    public static int defaultColor;
    public static Dialog dialog;
    public static int dialogMode;
    public static String dndStatus;
    public static int screenHeight;
    public static int firstLayoutHeight;
    public static int secondLayoutHeight;
    public static int thirdLayoutHeight;
    public static int firstPickIndex;
    public static int firstPickPosition;
    public static String firstPickName;
    public static int secondPickIndex;
    public static int secondPickPosition;
    public static String secondPickName;
    public static boolean hotspotAlternate;
    public static MainActivity mainActivity;
    public static t1.a_2 mainBinding;
    public static t1.a_2 prefsBinding;
    public static String modeLabel0;
    public static String modeLabel1;
    public static String modeLabel2;
    public static String modeLabel3;
    public static String modeLabel4;
    public static int nightDisplayMode;
    public static int nightStartMillis;
    public static boolean prefsActive;
    public static int shakeSelection;
    public static int shakeTargetType;
    public static String shakeAppName;
    public static String shakeAppPackage;
    public static String shakeShortcutLabel;
    public static String shakeShortcutComponent;
    public static String shakeShortcutUri;
    public static Object shellHandle;
    public static int shortcutSelection;
    public static String shortcutLabel;
    public static int startupState;
    public static String timeLabel;
    public static boolean toggleValue;

    public static void clearPref(Context context, String key) { }
    public static boolean getBooleanPref(Context context, String key) { return false; }
    public static void putBooleanPref(Context context, String key, boolean value) { }
    public static void putIntPref(int value, Context context, String key) { }
    public static void putStringPref(Context context, String key, String value) { }

    public static int dpToPx(int dp) { return 0; }
    public static int getScreenWidth(Context context) { return 0; }
    public static void setCardWidth(int width, MainActivity activity) { }
    public static void setColumnWidth(int width, MainActivity activity) { }
    public static void setRootCardWidth(int width, MainActivity activity) { }
    public static void setRootColumnWidth(int width, MainActivity activity) { }
    public static void setTitleWidth(int width, MainActivity activity) { }
    public static void setPrefsColumnWidth(int width, MainActivity activity) { }
    public static void setPrefsListWidth(int width, MainActivity activity) { }

    public static void initViews(MainActivity activity) { }
    public static void restoreState(Context context, MainActivity activity, int state) { }
    public static void onPrefsScrolled(MainActivity activity) { }
    public static void setRadioChecked(int id, boolean checked, MainActivity activity) { }

    public static void setTile(int id, String text, int textColor, int iconRes, boolean enabled, int column, MainActivity activity) { }
    public static void setTileOn(int id, String text, int textColor, int iconRes, int backgroundColor, int column, MainActivity activity) { }
    public static void setTileOff(int id, String text, MainActivity activity) { }
    public static boolean isTileShowing(int id, String text, MainActivity activity) { return false; }
    public static void setSlotItem(int slot, String text, int textColor, int iconRes, int backgroundColor, int column, MainActivity activity) { }
    public static void setSlotText(int slot, String text, MainActivity activity) { }
    public static void setScreenMode(String text, int slot, int backgroundColor, Context context, MainActivity activity) { }

    public static void refreshStatusTiles(Context context, MainActivity activity) { }
    public static void refreshToggleTiles(Context context, MainActivity activity) { }
    public static void refreshConnectionTiles(Context context, MainActivity activity) { }
    public static void refreshSystemTiles(Context context, MainActivity activity) { }

    public static boolean isAccessibilityServiceEnabled(Context context, String packageName) { return false; }
    public static boolean isLocationEnabled(Context context) { return false; }
    public static boolean isNetworkTileOn(Context context) { return false; }
    public static boolean isMobileDataEnabled(Context context) { return false; }
    public static boolean isSimUnavailable(Context context) { return false; }
    public static boolean hasSecondaryState(Context context) { return false; }
    public static boolean isRooted() { return false; }

    public static void runRootCommand(Context context, MainActivity activity, boolean refresh, String command) { }
    public static void runRootCommands(Context context, MainActivity activity, CommandCallback callback, String... commands) { }
    public static void runShellCommand(Context context, MainActivity activity, boolean refresh, String command) { }

    public static void prepareLeave(Context context, MainActivity activity) { }
    public static void handleShortcutAction(String action, Context context, MainActivity activity) { }
    public static void setBluetoothEnabled(Context context, Boolean enabled, MainActivity activity) { }
    public static void toggleDataSaver(Context context, MainActivity activity, boolean notify) { }
    public static void toggleTorch(Context context, MainActivity activity, boolean notify) { }
    public static void lockScreen(Context context, MainActivity activity, boolean notify) { }
    public static void notifyAutoRotateOn(Context context, String text) { }
    public static void notifyAutoRotateOff(Context context) { }
    public static void notifyAdaptiveBrightnessOn(Context context, String text) { }
    public static void notifyAdaptiveBrightnessOff(Context context) { }
    public static void showToast(Context context, String text) { }
    public static void hideToast(Context context) { }

    public static void enableShakeActions(Context context, MainActivity activity) { }
    public static void disableShakeActions(Context context, MainActivity activity) { }
    public static String getShakeActionLabel(Context context) { return null; }

    public static void showInfoDialog(MainActivity activity, String title, String message, String button, int icon, int buttonColor) { }
    public static void showResetDialog(MainActivity activity, String title, String message, String positive, String negative, int buttonColor, MainActivity returnActivity) { }
}
