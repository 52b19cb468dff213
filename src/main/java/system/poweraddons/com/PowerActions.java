package system.poweraddons.com;

import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class PowerActions {
    public static PendingIntent actionIntent;
    public static Context appContext;
    public static BluetoothAdapter bluetoothAdapter;
    public static int bluetoothBatteryLevel = -1;
    public static int bluetoothState;
    public static ArrayList<String> connectedAddresses = new ArrayList<>();
    public static int connectedDeviceCount;
    public static String deviceName;
    public static int[][] curveTableOne = new int[99][2];
    public static int[][] curveTableTwo = new int[99][2];
    public static String dialogTitle;
    public static String dialogMessage;
    public static String dialogButtonText;
    public static int dialogButtonColor;
    public static int dialogIcon;
    public static boolean preferencesOpen;
    public static String statusText;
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

    public static void setBoolPref(Context context, String key, boolean value) { }
    public static void removeBoolPref(Context context, String key) { }
    public static void setIntPref(int value, Context context, String key) { }
    public static void setFloatPref(Context context, String key, float value) { }
    public static void setStringPref(Context context, String key, String value) { }
    public static boolean isPrefEnabled(Context context, String key) { return false; }

    public static int computeCurvedBrightnessOne(int progress, int index, boolean clamp, boolean above) { return 0; }
    public static int computeCurvedBrightnessTwo(int progress, int index, boolean clamp, boolean above) { return 0; }

    public static void finishPreferenceReset(MainActivity activity, MainActivity returnActivity) { }
    public static boolean isRebootSupported() { return false; }

    public static void handleMenuAction(MainActivity activity) { }
    public static boolean hasExtraOptions() { return false; }
    public static void setItemVisible(int id, boolean visible, MainActivity activity) { }
    public static void refreshViews(MainActivity activity) { }

    public static void runCommands(Context context, MainActivity activity, boolean refresh, String command) { }

    public static boolean isVolumeMuted(Context context) { return false; }
    public static void playSound(Context context) { }
    public static void takeScreenshot(Context context) { }

    public static void readBatteryInfo(Context context, Intent intent) { }
    public static void showBatteryInfo(Context context, MainActivity activity) { }
    public static void updateStatus(Context context, MainActivity activity) { }
    public static void updateBatteryStatus(Context context, Intent batteryStatus) { }

    public static void updateBluetoothInfo(Context context, int state, MainActivity activity) { }
    public static void showNotification(int id, String text, int textColor, int iconRes, int backgroundColor, PendingIntent contentIntent, Activity activity) { }
    public static void showNotificationSimple(int id, String text, Activity activity) { }
    public static void showBatteryNotification(int level, String text, int textColor, int backgroundColor, Activity activity) { }
    public static void showTorchToast(Context context, String text) { }
    public static void stopTorchNotification(Context context) { }
}
