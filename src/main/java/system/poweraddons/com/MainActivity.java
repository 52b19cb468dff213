/*
 * Drives the app's main screen. onCreate runs a chain of permission and settings checks. When one
 * fails, it opens the matching system screen and finishes. Once all pass, it inflates either the
 * main tile layout or the preferences layout, chosen by the stored theprefsactive flag, fills the
 * tiles from system state (through root shell queries on rooted devices), and registers the
 * accelerometer, two receivers and a 5-second timer, which onDestroy tears down only when the
 * timer exists. The public click handlers run root commands, open system settings screens or ask
 * the accessibility service for global actions, and many call PowerUtils.prepareLeave first. State
 * shared with other classes sits in static PowerUtils fields, such as dialogMode (read by
 * onWindowFocusChanged) and the shake settings that onprefsokClick writes and onSensorChanged
 * reads.
 */
package system.poweraddons.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.window.OnBackInvokedDispatcher;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import shell.InputStreamSource;
import shell.MainShell;
import shell.RootShell;
import shell.Shell;
import shell.ShellBuilder;
import shell.ShellInitializer;
import shell.ShellLog;
import shell.ShellRunner;
import task.ShellTask;

public class MainActivity extends Activity implements SensorEventListener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Wall-clock time in milliseconds of the last accepted shake. Because it is static, the
     * one-second gap that onSensorChanged enforces spans every instance of this activity in the
     * process. It starts at 0, so the first qualifying event after process start always passes the
     * gap test.
     */
    public static long lastShakeTime;
    
    static {
        // Runs once when the class is loaded, before any instance exists. The builder is published
        // to MainShell.builder at the end, and the lock block there throws IllegalStateException
        // if a main shell was already made. So this class must load before anything creates the
        // main shell.
        ShellBuilder builder = new ShellBuilder();
        builder.flags = 2;
        // ShellSetupLoader is built by reflection through its no-argument constructor. It must
        // therefore stay a static nested class whose constructor takes nothing. Otherwise the
        // lookup throws, the error goes to ShellLog.error under the LIBSU tag, and
        // builder.initializers[0] stays null.
        Class[] initializers = {ShellSetupLoader.class};
        // One slot for the one initializer class above. Code that reads the array finds a null
        // entry here whenever reflective construction fails.
        builder.initializers = new ShellInitializer[1];
        // The labeled block lets a successful construction leave through break create and skip the
        // logging step. Both catch paths store the exception and fall through to ShellLog.error.
        create: {
            Exception error;
            try {
                Constructor declaredConstructor = initializers[0].getDeclaredConstructor(null);
                // setAccessible lets the reflective call reach the constructor even when it is not
                // public, so a private no-argument constructor also works.
                declaredConstructor.setAccessible(true);
                builder.initializers[0] = (ShellInitializer) declaredConstructor.newInstance(null);
                break create;
            } catch (ReflectiveOperationException e) {
                error = e;
            } catch (ClassCastException e) {
                error = e;
            }
            ShellLog.error(error, "LIBSU");
        }
        builder.timeout = 10L;
        // The check and the assignment share one lock on MainShell.class. So MainShell.builder is
        // written only while MainShell.created is false and MainShell.cached() returns null.
        synchronized (MainShell.class) {
            if (MainShell.created || MainShell.cached() != null) {
                throw new IllegalStateException("The main shell was already created");
            }
            MainShell.builder = builder;
        }
    }
    
    // Shell initializer that feeds the raw setup script into the new shell
    public static class ShellSetupLoader extends ShellInitializer {
        /**
         * This always returns true. The raw resource stream is added to the job only when it is
         * non-null, and exec() runs the job either way.
         */
        @Override
        public boolean onInit(Context context, Shell shell) {
            // Resources.openRawResource throws Resources.NotFoundException for an id that is not a
            // raw resource, which ends onInit before any job is built. This method does not close
            // the stream itself.
            InputStream setupScript = context.getResources().openRawResource(2131755008);
            // The cast requires the shell handed to onInit to be a RootShell. Any other Shell
            // subclass makes onInit throw ClassCastException before the script is queued.
            RootShell shellImpl = (RootShell) shell;
            ShellTask job = new ShellTask(shellImpl);
            if (setupScript != null) {
                job.sources.add(new InputStreamSource(setupScript));
            }
            job.exec();
            return true;
        }
    }
    
    public int counter = 0;
    /**
     * Receiver built with mode 0 and this activity. onCreate registers it for the Bluetooth
     * adapter state, adapter connection state, ACL connect and disconnect, and SCO audio state
     * actions, and onDestroy unregisters it. Both receivers are final, so the object that is
     * unregistered is the same one that was registered.
     */
    public final PowerEventReceiver bluetoothReceiver = new PowerEventReceiver(0, this);
    /**
     * Receiver built with mode 1 and registered in onCreate for ACTION_BATTERY_CHANGED. That
     * broadcast is sticky, so the current battery state reaches this receiver right after
     * registration, not only at the next change.
     */
    public final PowerEventReceiver batteryReceiver = new PowerEventReceiver(1, this);
    /**
     * Set only at the very end of a fully successful onCreate. onDestroy treats null as the sign
     * that no receiver, sensor listener or shake action was set up, and skips their teardown.
     */
    public Timer timer;
    
    /**
     * Clears both shared screen bindings each time an instance is built, so PowerUtils holds no
     * views from an earlier instance. onCreate later sets at most one of them: prefsBinding for
     * the preferences layout or mainBinding for the main layout. It sets neither when a permission
     * check ends startup.
     */
    public MainActivity() {
        PowerUtils.mainBinding = null;
        PowerUtils.prefsBinding = null;
    }
    
    public void menudatausageClick(View view) {
        if (view.isClickable()) {
            // dialogMode 0 keeps the focus-loss action in onWindowFocusChanged armed while the
            // data usage screen opens. Each branch that shows a dialog first switches dialogMode
            // to 1, so losing focus to that dialog posts nothing.
            PowerUtils.dialogMode = 0;
            
            // There are three outcomes. A SIM reported unavailable shows one message, and a usable
            // SIM below API 28 shows another. Only API 28 and later with a usable SIM leaves for
            // the data usage settings.
            if (!PowerUtils.isSimUnavailable(this)) {
                if (Build.VERSION.SDK_INT >= 28) {
                    PowerUtils.prepareLeave(this,this);
                    this.startActivity(new Intent("android.settings.DATA_USAGE_SETTINGS"));
                } else {
                    PowerUtils.dialogMode = 1;
                    PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820824),this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
               }
            } else {
                PowerUtils.dialogMode = 1;
                PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820900),this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
             }
        }
    }
    
    public void omenusystemsettingsClick(View view) {
        if (view.isClickable()) {
            // Opens the write-settings page by explicit Settings class name. If the device's
            // Settings app has no such class, startActivity throws ActivityNotFoundException, and
            // this handler does not catch it.
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$WriteSettingsActivity");
            this.startActivity(intent);
         }
    }
    
    /**
     * Accuracy changes are ignored; only onSensorChanged acts on accelerometer data.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through a static field before any check runs. The shared field
        // therefore points at this instance even when it finishes a few lines later because a
        // permission is missing.
        PowerUtils.mainActivity = this;
        // Resets the hotspot choice on every start. onhotspotchoiceClick then builds its URI with
        // the first authority string until other code sets the flag.
        PowerUtils.hotspotAlternate = false;
        // ready gates every stage that follows. A failing check opens the screen where the user
        // can grant what is missing, finishes this activity and clears ready. No later check,
        // layout, receiver or timer is then set up, and the next launch starts the whole chain
        // again from write-settings.
        boolean ready;
        // Write-settings access comes first because handlers in this class write system settings
        // such as screen brightness, brightness mode and accelerometer rotation.
        if (Settings.System.canWrite(this)) {
            Log.w("System Power", "MainActivity SystemCanWritePermission: ok");
            ready = true;
         } else {
            // The package URI opens the write-settings page for this app directly instead of the
            // full app list.
            this.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + this.getPackageName())));
            this.finish();
            ready = false;
        }
        
        if (ready) {
            // On API 33 and later, a missing accessibility service sends the user to one of two
            // screens, alternating on successive launches through the stored theaccessibilitycheck
            // flag. Below 33 it always opens accessibility settings.
            if (Build.VERSION.SDK_INT >= 33) {
                if (PowerUtils.isAccessibilityServiceEnabled(this.getApplicationContext(), this.getPackageName())) {
                    Log.w("System Power", "MainActivity AccessibilityService: ok");
                } else {
                    // Seeds the flag with false on the first miss, so the read below has a stored
                    // value to toggle.
                    if (!PreferenceManager.getDefaultSharedPreferences(this).contains("theaccessibilitycheck")) {
                        PowerUtils.putBooleanPref(this,"theaccessibilitycheck",false);
                    }
                    
                    // Trace with the service still off. The first launch seeds false, reads false,
                    // stores true and opens accessibility settings. The second launch reads true,
                    // stores false and opens the app list instead. A third launch opens
                    // accessibility settings again, and this repeats until the service is enabled.
                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("theaccessibilitycheck", false)) {
                        PowerUtils.putBooleanPref(this,"theaccessibilitycheck",false);
                        this.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
                        this.finish();
                     } else {
                        PowerUtils.putBooleanPref(this,"theaccessibilitycheck",true);
                        this.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                        this.finish();
                     }
                    ready = false;
                 }
             } else if (PowerUtils.isAccessibilityServiceEnabled(this.getApplicationContext(), this.getPackageName())) {
                Log.w("System Power", "MainActivity AccessibilityService: ok");
             } else {
                this.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                this.finish();
                ready = false;
             }
        }
        
        if (ready) {
            // setInterruptionFilter needs notification policy access, and both ondndchoiceClick
            // and the shake DND action call it. Startup therefore stops here until access is
            // granted.
            NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                // Any other filter, including the Do Not Disturb modes, is only logged as OTHER and
                // does not block startup.
                if (notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL) {
                    Log.w("System Power", "MainActivity NotificationManager: INTERRUPTION_FILTER_ALL");
                 } else {
                    Log.w("System Power", "MainActivity NotificationManager: OTHER");
                 }
                
                Log.w("System Power", "MainActivity NotificationManager: ok");
                // Whether app notifications are enabled is checked only after policy access
                // passes. When they are off, the user is sent to this app's channel settings and
                // startup stops.
                if (((NotificationManager)this.getSystemService("notification")).areNotificationsEnabled()) {
                    Log.w("System Power", "MainActivity NotificationsEnabled: ok");
                 } else {
                    Log.d("System Power", "NotificationsDisabled");
                    // The extras point the screen at this app's package and the "channel_id"
                    // channel.
                    this.startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName()).putExtra("android.provider.extra.CHANNEL_ID", "channel_id"));
                    this.finish();
                    ready = false;
                 }
             } else {
                // Without policy access, the notifications-enabled check is never reached; the
                // user lands on the policy access list.
                this.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                this.finish();
                ready = false;
             }
         }
        
        if (ready) {
            // Both location permissions are requested together under request code 69. The
            // fine-location check below repeats the same request when only coarse location was
            // granted.
            if (this.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                Log.w("System Power", "MainActivity ACCESS_COARSE_LOCATION: ok");
             } else {
                this.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 69);
                // This instance finishes right after the request, so a grant only takes effect
                // when the next launch rechecks the permission.
                this.finish();
                ready = false;
             }
         }
        
        if (ready) {
            if (this.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                Log.w("System Power", "MainActivity ACCESS_FINE_LOCATION: ok");
             } else {
                this.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 69);
                this.finish();
                ready = false;
             }
         }
        
        if (ready) {
            int sdkInt = Build.VERSION.SDK_INT;
            // BLUETOOTH_CONNECT is a runtime permission only from API 31, so older devices go
            // straight to the log line. The request uses code 0, distinct from the location
            // request's 69, and this activity finishes without waiting for the answer.
            if (sdkInt >= 31 && this.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                if (sdkInt >= 31) {
                    this.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"}, 0);
                    this.finish();
                    ready = false;
                 }
             } else {
                Log.w("System Power", "MainActivity BLUETOOTH_SCAN: ok");
             }
         }
        
        if (ready) {
            // Copies the stored flag into the shared PowerUtils.prefsActive. The sizing code below
            // reads the static field, not the local.
            boolean prefsActive = PowerUtils.prefsActive = PowerUtils.getBooleanPref(this,"theprefsactive");
            
            if (prefsActive) {
                // Inflated with no parent and not attached, so the root view itself becomes the
                // content view further down.
                View view = this.getLayoutInflater().inflate(2131427359, null, false);
                // missingId stays 0 when every lookup succeeds. Android never assigns resource id
                // 0, so 0 marks success and any other value names the first view not found.
                int missingId = 0;
                CardView firstCard = null;
                CardView secondCard = null;
                // every view the layout requires must be present, else report the first missing one
                bind: {
                    for (int id : new int[]{2131230786, 2131230787, 2131230788, 2131230789, 2131230790, 2131230791,
                            2131230792, 2131230793, 2131230794, 2131230795, 2131230796, 2131230797, 2131230798,
                            2131230799, 2131230800, 2131230801, 2131230802, 2131230805, 2131230806, 2131230807,
                            2131230822, 2131230823, 2131230824, 2131230825, 2131230846, 2131230853, 2131230864}) {
                        // findViewById searches the whole inflated tree. The first id with no view
                        // ends the check through break bind, so the ids after it are not looked
                        // up.
                        if (view.findViewById(id) == null) {
                            missingId = id;
                            break bind;
                        }
                    }
                    // The two CardViews are looked up separately from the id lists because they
                    // are kept and passed to ScreenBinding. Lookups run in a fixed order, and the
                    // first missing id aborts binding.
                    firstCard = view.findViewById(2131230887);
                    if (firstCard == null) {
                        missingId = 2131230887;
                        break bind;
                    }
                    secondCard = view.findViewById(2131230889);
                    if (secondCard == null) {
                        missingId = 2131230889;
                        break bind;
                    }
                    for (int id : new int[]{2131230943, 2131231143, 2131231144, 2131231145, 2131231181, 2131231197,
                            2131231253, 2131231254, 2131231255, 2131231276, 2131231277, 2131231278, 2131231280,
                            2131231281, 2131231288, 2131231289, 2131231306, 2131231307, 2131231339}) {
                        if (view.findViewById(id) == null) {
                            missingId = id;
                            break bind;
                        }
                    }
                }
                // getResourceName turns the numeric id into its package:type/name form. A layout
                // edit that drops a required view then fails at startup with that name in the
                // message.
                if (missingId != 0) {
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The cast needs the layout's root to be a CoordinatorLayout; a different root
                // type throws ClassCastException here.
                CoordinatorLayout layout = (CoordinatorLayout) view;
                // The preferences binding keeps the root and both cards, while mainBinding stays
                // null from the constructor.
                PowerUtils.prefsBinding = new ScreenBinding(layout, firstCard, secondCard);
                this.setContentView(layout);
                // Clears the flag right after the preferences layout is shown. The next launch
                // falls back to the main layout unless onThePrefsSettingClick sets the flag again
                // before restarting.
                PowerUtils.putBooleanPref(this,"theprefsactive",false);
             } else {
                // The main layout always opens on column one: activeColumn becomes 1, and the
                // three stored column flags are written so that only the first is true.
                PowerUtils.activeColumn = 1;
                PowerUtils.putBooleanPref(this,"columnoneactive",true);
                PowerUtils.putBooleanPref(this,"columntwoactive",false);
                PowerUtils.putBooleanPref(this,"columnthreeactive",false);
                // Same required-view check as the preferences branch, with the main layout's ids
                // and its own pair of cards.
                View view = this.getLayoutInflater().inflate(2131427358, null, false);
                int missingId = 0;
                CardView firstCard = null;
                CardView secondCard = null;
                // every view the layout requires must be present, else report the first missing one
                bind: {
                    for (int id : new int[]{2131230804, 2131230808, 2131230811, 2131230821, 2131230843, 2131230847,
                            2131230851, 2131230854}) {
                        if (view.findViewById(id) == null) {
                            missingId = id;
                            break bind;
                        }
                    }
                    firstCard = view.findViewById(2131230886);
                    if (firstCard == null) {
                        missingId = 2131230886;
                        break bind;
                    }
                    secondCard = view.findViewById(2131230888);
                    if (secondCard == null) {
                        missingId = 2131230888;
                        break bind;
                    }
                    for (int id : new int[]{2131230900, 2131230919, 2131230973, 2131231000, 2131231028, 2131231030,
                            2131231031, 2131231032, 2131231033, 2131231034, 2131231035, 2131231036, 2131231037,
                            2131231038, 2131231039, 2131231040, 2131231041, 2131231042, 2131231043, 2131231044,
                            2131231045, 2131231046, 2131231048, 2131231049, 2131231050, 2131231051, 2131231052,
                            2131231053, 2131231054, 2131231055, 2131231059, 2131231066, 2131231101, 2131231151,
                            2131231152, 2131231153, 2131231157, 2131231167, 2131231173, 2131231174, 2131231180,
                            2131231198, 2131231203, 2131231211, 2131231252, 2131231272, 2131231273, 2131231274,
                            2131231275, 2131231279, 2131231280, 2131231282, 2131231287, 2131231308, 2131231309,
                            2131231310, 2131231311, 2131231312, 2131231313, 2131231314, 2131231315, 2131231316,
                            2131231317, 2131231318, 2131231319, 2131231320, 2131231321, 2131231322, 2131231323,
                            2131231324, 2131231325, 2131231326, 2131231327, 2131231328, 2131231329, 2131231330,
                            2131231331, 2131231332, 2131231333, 2131231334, 2131231335, 2131231336, 2131231337,
                            2131231338, 2131231352, 2131231353}) {
                        if (view.findViewById(id) == null) {
                            missingId = id;
                            break bind;
                        }
                    }
                }
                if (missingId != 0) {
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                CoordinatorLayout layout = (CoordinatorLayout) view;
                // Stores the main binding, while prefsBinding stays null from the constructor.
                PowerUtils.mainBinding = new ScreenBinding(layout, firstCard, secondCard);
                this.setContentView(layout);
             }
            
            // The landscape branch below applies the same formulas.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (PowerUtils.prefsActive) {
                    // The margin is 11% of the screen width, rounded. For a 1080 px screen that is
                    // round(118.8) = 119, so the column and list get 961 px. The text view gets
                    // 1080 minus (dpToPx(224) + 119).
                    int margin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                    // Both branches do identical work here, so root status does not change the
                    // preferences sizes.
                    if (PowerUtils.isRooted()) {
                        PowerUtils.setPrefsColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                        int width = PowerUtils.getScreenWidth(this) - margin;
                        // Fresh LinearLayout params replace the view's old ones, so any margins or
                        // weight it had are dropped. The view gets the column width and full
                        // parent height.
                        this.findViewById(2131231281).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                    } else {
                        PowerUtils.setPrefsColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                        int width = PowerUtils.getScreenWidth(this) - margin;
                        this.findViewById(2131231281).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    // The list gets the same width as the column, which is 961 px in the 1080 px
                    // example.
                    PowerUtils.setPrefsListWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    int secondMargin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                    int offset = PowerUtils.dpToPx(224) + secondMargin;
                    int width = PowerUtils.getScreenWidth(this) - offset;
                    this.findViewById(2131231144).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                 } else if (PowerUtils.activeColumn == 1) {
                    // Rooted and non-rooted devices size different column and card views, but with
                    // the same value. At 1080 px the margin is round(118.8) = 119, so column and
                    // card both get 961 px.
                    int margin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                    if (PowerUtils.isRooted()) {
                        PowerUtils.setRootColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                        PowerUtils.setRootCardWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    } else {
                        PowerUtils.setColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                        PowerUtils.setCardWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    }
                    int secondMargin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                    // The title leaves room for 140 dp plus the same margin. At 1080 px that is
                    // 1080 − (dpToPx(140) + 119); if dpToPx(140) returns 420, the title gets 541
                    // px.
                    int offset = PowerUtils.dpToPx(140) + secondMargin;
                    PowerUtils.setTitleWidth(PowerUtils.getScreenWidth(this) - offset, this);
                 }
             } else if (PowerUtils.prefsActive) {
                int margin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                if (PowerUtils.isRooted()) {
                    PowerUtils.setPrefsColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    int width = PowerUtils.getScreenWidth(this) - margin;
                    this.findViewById(2131231281).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    PowerUtils.setPrefsColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    int width = PowerUtils.getScreenWidth(this) - margin;
                    this.findViewById(2131231281).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                PowerUtils.setPrefsListWidth(PowerUtils.getScreenWidth(this) - margin, this);
                int secondMargin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                int offset = PowerUtils.dpToPx(224) + secondMargin;
                int width = PowerUtils.getScreenWidth(this) - offset;
                this.findViewById(2131231144).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
             } else if (PowerUtils.activeColumn == 1) {
                int margin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                if (PowerUtils.isRooted()) {
                    PowerUtils.setRootColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    PowerUtils.setRootCardWidth(PowerUtils.getScreenWidth(this) - margin, this);
                } else {
                    PowerUtils.setColumnWidth(PowerUtils.getScreenWidth(this) - margin, this);
                    PowerUtils.setCardWidth(PowerUtils.getScreenWidth(this) - margin, this);
                }
                int secondMargin = Math.round(PowerUtils.getScreenWidth(this) * 0.11F);
                int offset = PowerUtils.dpToPx(140) + secondMargin;
                PowerUtils.setTitleWidth(PowerUtils.getScreenWidth(this) - offset, this);
             }
            
            // initViews runs only after the binding is stored and the widths are set. Every tile
            // setter below passes activeColumn, which is 1 on the main layout.
            PowerUtils.initViews(this);
            PowerUtils.setTileOn(2131231173, this.getResources().getString(2131820925), Color.rgb(255,255,255), 2131165563, Color.rgb(59,64,119), PowerUtils.activeColumn, this);
            // When both the shake preference and the screen-off check preference are true, only a
            // verbose log line is written; no badge is added to the tile.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakescreenoffbool", false) && PowerUtils.getBooleanPref(this.getApplicationContext(), "screenoffcheckpref")) {
                Log.v("System Power", "AddTheBadgeMain Not Used screen_off");
             }
            
            PowerUtils.setTile(2131231252, this.getResources().getString(2131820946), Color.rgb(255,255,255), 2131165571, true, PowerUtils.activeColumn, this);
            // Same log-only pattern as for screen off, here for the screenshot keys.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakescreenshotbool", false) && PowerUtils.getBooleanPref(this.getApplicationContext(), "takescreenshotcheckpref")) {
                Log.v("System Power", "AddTheBadgeMain Not Used takescreenshot");
             }
            
            // With a secondary state, the tile label gains a parenthesized suffix from a second
            // string and uses a different icon id. Otherwise the plain label and its own icon are
            // used.
            if (PowerUtils.hasSecondaryState(this)) {
                PowerUtils.setTile(2131231352, this.getResources().getString(2131820958) + " (" + this.getResources().getString(2131820959) + ")", Color.rgb(255,255,255), 2131165609, true, PowerUtils.activeColumn, this);
             } else {
                PowerUtils.setTile(2131231352, this.getResources().getString(2131820958), Color.rgb(255,255,255), 2131165607, true, PowerUtils.activeColumn, this);
             }
            
            // The default DND text is set before the policy query. A filter with no text of its
            // own keeps the default.
            PowerUtils.dndStatus = this.getResources().getString(2131820751);
            NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
            int currentInterruptionFilter;
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                currentInterruptionFilter = notificationManager.getCurrentInterruptionFilter();
                if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
                    PowerUtils.dndStatus = this.getResources().getString(2131820750);
                 } else if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                    PowerUtils.dndStatus = this.getResources().getString(2131820749);
                 } else if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE) {
                    PowerUtils.dndStatus = this.getResources().getString(2131820754);
                 } else if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY) {
                    PowerUtils.dndStatus = this.getResources().getString(2131820752);
                 } else if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_UNKNOWN) {
                    PowerUtils.dndStatus = this.getResources().getString(2131820753);
                 }
             } else {
                // Without policy access the filter counts as unknown, so the tile below takes the
                // "on" branch.
                currentInterruptionFilter = NotificationManager.INTERRUPTION_FILTER_UNKNOWN;
             }
            
            // ALL means nothing is silenced, so the DND tile is drawn off. Every other value draws
            // it on, including UNKNOWN when policy access is missing. In both cases the label is
            // followed by a space and dndStatus.
            if (currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
                PowerUtils.setTileOff(2131230919, this.getResources().getString(2131820757) + " " + PowerUtils.dndStatus, this);
             } else {
                PowerUtils.setTileOn(2131230919, this.getResources().getString(2131820756) + " " + PowerUtils.dndStatus, Color.rgb(255,255,255), 2131165449, Color.rgb(59,64,119), PowerUtils.activeColumn, this);
             }
            // Log-only again, this time for the shake DND and DND choice keys.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakeddndbool", false) && PowerUtils.getBooleanPref(this.getApplicationContext(), "dndchoicecheckpref")) {
                Log.v("System Power", "AddTheBadgeMain Not Used shakeddndbool");
             }
            
            PowerUtils.refreshStatusTiles(this,this);
            PowerUtils.refreshToggleTiles(this,this);
            // Rooted devices only log here and leave the tile as inflated. Others draw it off with
            // two strings joined by a comma and followed by an ellipsis.
            if (PowerUtils.isRooted()) {
                Log.w("System Power","shutdown");
             } else {
                PowerUtils.setTileOff(2131231203, this.getResources().getString(2131820934) + ", " + this.getResources().getString(2131820918) + ", ...", this);
             }
            
            if (PowerUtils.isRooted()) {
                String offText = this.getResources().getString(2131820896);
                String onText = this.getResources().getString(2131820895);
                int textColor = Color.rgb(255,255,255);
                // Night display state comes from a root shell query of the secure setting, and the
                // callbacks are attached to the job that ShellRunner.exec returns.
                // AutoModeCallback gets the key thenightlight, the tile id, white text, the icon
                // id, and the off and on texts. IntResultSetter writes into the local
                // AtomicInteger with argument 1.
                String[] commands = {"settings get secure night_display_activated"};
                AtomicInteger result = new AtomicInteger();
                AutoModeCallback callback = new AutoModeCallback("thenightlight", this, this, 2131231101, textColor, 2131165543, offText, onText);
                ShellTask job = ShellRunner.exec(commands);
                job.setOutputCallback(callback);
                job.setResultListener(new IntResultSetter(result, 1));
             }
            
            if (PowerUtils.isLocationEnabled(this)) {
                PowerUtils.setTileOn(2131231000, this.getResources().getString(2131820784), Color.rgb(255,255,255), 2131165465, Color.rgb(59,64,119), PowerUtils.activeColumn, this);
             } else {
                PowerUtils.setTileOff(2131231000, this.getResources().getString(2131820785), this);
             }
            
            // Rooted devices read airplane mode through the shell, with the same callback pattern
            // as night display but the key nothing. Non-rooted devices read the global setting
            // directly below.
            if (PowerUtils.isRooted()) {
                String offText = this.getResources().getString(2131820699);
                String onText = this.getResources().getString(2131820698);
                int textColor = Color.rgb(255,255,255);
                String[] commands = {"settings get global airplane_mode_on"};
                AtomicInteger result = new AtomicInteger();
                AutoModeCallback callback = new AutoModeCallback("nothing", this, this, 2131230811, textColor, 2131165336, offText, onText);
                ShellTask job = ShellRunner.exec(commands);
                job.setOutputCallback(callback);
                job.setResultListener(new IntResultSetter(result, 1));
             } else {
                try {
                    // A value of 1 draws the tile on with the on text, and any other value draws
                    // it off. A missing setting throws SettingNotFoundException, which is printed
                    // and leaves the tile as inflated.
                    if (Settings.Global.getInt(this.getContentResolver(), "airplane_mode_on") == 1) {
                        PowerUtils.setTileOn(2131230811, this.getResources().getString(2131820698), Color.rgb(255,255,255), 2131165336, Color.rgb(59,64,119), PowerUtils.activeColumn, this);
                     } else {
                        PowerUtils.setTileOff(2131230811, this.getResources().getString(2131820699), this);
                     }
                 } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                 }
             }
            
            if (PowerUtils.isNetworkTileOn(this)) {
                PowerUtils.setTileOn(2131230900, this.getResources().getString(2131820747), Color.rgb(255,255,255), 2131165441, Color.rgb(59,64,119), PowerUtils.activeColumn, this);
             } else {
                PowerUtils.setTileOff(2131230900, this.getResources().getString(2131820748), this);
             }
            
            PowerUtils.refreshConnectionTiles(this,this);
            PowerUtils.refreshSystemTiles(this,this);
            Intent intent = this.getIntent();
            Uri data = intent.getData();
            String shortcutAction = "nothing";
            // Extras are read only when the intent has no data URI. With a data URI, no extras, or
            // no theshortcutaction string, the action stays nothing, and handleShortcutAction
            // still receives it.
            if (data == null) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    String action = extras.getString("theshortcutaction");
                    if (action != null) {
                        shortcutAction = action;
                     }
                 }
             }
            
            PowerUtils.handleShortcutAction(shortcutAction,this,this);
            
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33, a back gesture finishes this activity through the dispatcher at
                // default priority. Older versions keep the platform's back handling.
                this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::finish);
            }
            
            try {
                SensorManager sensorManager = (SensorManager)this.getSystemService("sensor");
                // Without an accelerometer, no listener is registered and shakes never reach
                // onSensorChanged. Errors are logged and startup continues.
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (accelerometer != null) {
                    // SENSOR_DELAY_NORMAL sets how often events arrive; onSensorChanged adds its
                    // own one-second gap on top.
                    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                }
             } catch (Exception e) {
                Log.v("System Power", "ActivateTheSensors Error");
            }
            
            PowerUtils.enableShakeActions(this,this);
            this.timer = new Timer();
            // java.util.Timer runs the task on its own background thread, first with no delay and
            // then every 5000 ms, until onDestroy cancels it.
            this.timer.schedule(new DelayedUiTask(this, this), 0L, 5000L);
            IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            this.registerReceiver(this.batteryReceiver, batteryFilter);
            IntentFilter bluetoothFilter = new IntentFilter();
            bluetoothFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            bluetoothFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
            bluetoothFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            bluetoothFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            bluetoothFilter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
            this.registerReceiver(this.bluetoothReceiver, bluetoothFilter);
            // Marks the app open in the default preferences. onSensorChanged reads this flag to
            // bring up the home screen before running shake actions, and nothing in this class
            // stores false under this key.
            PowerUtils.putBooleanPref(this,"systempowerisopen",true);
            // The last step of startup, run only after every registration above, with the shared
            // startupState.
            PowerUtils.restoreState(this,this, PowerUtils.startupState);
         }
    }
    
    @Override
    public final void onDestroy() {
        // The timer is null when onCreate stopped at a permission check, before the receivers and
        // the shake listener were registered.
        Timer currentTimer = this.timer;
        // Teardown runs only when onCreate reached its end. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, and the null check avoids that.
        if (currentTimer != null) {
            currentTimer.cancel();
            this.unregisterReceiver(this.batteryReceiver);
            this.unregisterReceiver(this.bluetoothReceiver);
            PowerUtils.disableShakeActions(this,this);
         }
        
        // The shared dialog may have been built on this activity, as onappinfoClick does, so it is
        // dismissed if still showing.
        Dialog dialog = PowerUtils.dialog;
        if (dialog != null && dialog.isShowing()) {
            PowerUtils.dialog.dismiss();
         }
        if (PowerUtils.isRooted()) {
            // The loop body runs at most once: it clears the shared shell handle, and the test
            // then fails. It acts as a plain if.
            while (PowerUtils.shellHandle != null) {
                PowerUtils.shellHandle = null;
             }
         } else if (Settings.System.canWrite(this)) {
            // Only non-rooted devices with write access clear these seven keys: the six reboot and
            // restart check keys that onprefsokClick also clears, plus the data saver shake flag.
            PowerUtils.clearPref(this,"rebootcheckpref");
            PowerUtils.clearPref(this,"rebootrecoverychecpref");
            PowerUtils.clearPref(this,"rebootbootloadercheckpref");
            PowerUtils.clearPref(this,"restartsystemuitherebootcheckpref");
            PowerUtils.clearPref(this,"softreboottherebootcheckpref");
            PowerUtils.clearPref(this,"savemodetherebootcheckpref");
            PowerUtils.clearPref(this,"shakeddatasaverbool");
         }
        super.onDestroy();
    }
    
    public void onMoreActionsClick(View view) {
        if (view.isClickable()) {
            // dialogMode 1 stops the popup's focus change from posting the delayed focus action in
            // onWindowFocusChanged.
            PowerUtils.dialogMode = 1;
            PopupMenu menu = new PopupMenu(this, view);
            
            if (Build.VERSION.SDK_INT >= 29) {
                // setForceShowIcon exists only from API 29, so older devices show the menu without
                // icons.
                menu.setForceShowIcon(true);
            }
            
            menu.getMenuInflater().inflate(2131558402, menu.getMenu());
            // The item title is set each time the menu is shown, from the current shake action
            // label, so it reflects the latest saved choice.
            menu.getMenu().findItem(2131231029).setTitle(PowerUtils.getShakeActionLabel(this));
            menu.setOnMenuItemClickListener(new MoreActionsMenuListener(this, this));
            menu.show();
         }
    }
    
    public void onParentClick(View view) {
        PowerUtils.prepareLeave(this,this);
    }
    
    public void onRadioButtonBrightClicked(View view) {
        if (view.isClickable()) {
            int id = view.getId();
            // The three brightness buttons are grouped by hand. A button that is now checked
            // clears its two peers, one through PowerUtils.setRadioChecked and one directly. A
            // button that is now unchecked is set back to checked, so the group never ends with
            // none selected.
            if (id == 2131230805) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230807, false, this);
                    ((RadioButton)this.findViewById(2131230806)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230805, true, this);
                 }
             } else if (id == 2131230806) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230805, false, this);
                    ((RadioButton)this.findViewById(2131230807)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230806, true, this);
                 }
             } else if (id == 2131230807) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230805, false, this);
                    ((RadioButton)this.findViewById(2131230806)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230807, true, this);
                 }
             }
         }
    }
    
    public void onRadioButtonSensorClicked(View view) {
        if (view.isClickable()) {
            int id = view.getId();
            // The eleven shake-action buttons form the same hand-made group. A checked button
            // clears the other ten, the first through PowerUtils.setRadioChecked and the rest
            // directly, and an unchecked one is checked again. The peer order differs between
            // branches, but each branch covers all ten.
            if (id == 2131230792) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230798, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230792, true, this);
                 }
             } else if (id == 2131230798) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230798, true, this);
                 }
             } else if (id == 2131230789) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230789, true, this);
                 }
             } else if (id == 2131230787) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230787, true, this);
                 }
             } else if (id == 2131230795) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230795, true, this);
                 }
             } else if (id == 2131230796) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230796, true, this);
                 }
             } else if (id == 2131230791) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230791, true, this);
                 }
             } else if (id == 2131230793) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230793, true, this);
                 }
             } else if (id == 2131230788) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230788, true, this);
                 }
             } else if (id == 2131230794) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230797)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230794, true, this);
                 }
             } else if (id == 2131230797) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230792, false, this);
                    ((RadioButton)this.findViewById(2131230789)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230787)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230798)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230796)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230795)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230791)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230793)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230788)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230794)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230797, true, this);
                 }
             }
         }
    }
    
    public void onRadioButtonSensorYAxisClicked(View view) {
        if (view.isClickable()) {
            int id = view.getId();
            // The four y-axis buttons follow the same pattern: a checked one clears its three
            // peers, and an unchecked one is checked again. onprefsokClick maps them to -30, -50,
            // -70 and -100.
            if (id == 2131230800) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230801, false, this);
                    ((RadioButton)this.findViewById(2131230802)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230799)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230800, true, this);
                 }
             } else if (id == 2131230801) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230800, false, this);
                    ((RadioButton)this.findViewById(2131230802)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230799)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230801, true, this);
                 }
             } else if (id == 2131230802) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230800, false, this);
                    ((RadioButton)this.findViewById(2131230801)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230799)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230802, true, this);
                 }
             } else if (id == 2131230799) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131230800, false, this);
                    ((RadioButton)this.findViewById(2131230801)).setChecked(false);
                    ((RadioButton)this.findViewById(2131230802)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131230799, true, this);
                 }
             }
         }
    }
    
    public void onRadioButtonTempClicked(View view) {
        if (view.isClickable()) {
            int id = view.getId();
            // The three temperature-unit buttons follow the same pattern as the brightness group.
            if (id == 2131231253) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131231254, false, this);
                    ((RadioButton)this.findViewById(2131231255)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131231253, true, this);
                 }
             } else if (id == 2131231254) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131231253, false, this);
                    ((RadioButton)this.findViewById(2131231255)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131231254, true, this);
                 }
             } else if (id == 2131231255) {
                if (((RadioButton)view).isChecked()) {
                    PowerUtils.setRadioChecked(2131231253, false, this);
                    ((RadioButton)this.findViewById(2131231254)).setChecked(false);
                 } else {
                    PowerUtils.setRadioChecked(2131231255, true, this);
                 }
             }
         }
    }
    
    public void onRebootBootloaderClick(View view) {
        if (view.isClickable()) {
            // The four commands send the shutdown broadcast, flush file system buffers, write 3 to
            // drop_caches to drop the kernel page cache, dentries and inodes, and sync again.
            // MenuItemActionHandler is built with 0 here; the recovery, soft reboot and safe mode
            // handlers send the same commands with 4, 2 and 3.
            PowerUtils.runRootCommands(this, this, new MenuItemActionHandler(0, this), "am broadcast android.intent.action.ACTION_SHUTDOWN", "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync");
         }
    }
    
    public void onRebootClick(View view) {
        if (view.isClickable()) {
            if (PowerUtils.isRooted()) {
                // Rooted devices reboot directly through svc. Others ask the accessibility service
                // for the system power dialog, which leaves the choice to the user.
                PowerUtils.runRootCommand(this, this, true, "svc power reboot");
             } else {
                PowerUtils.prepareLeave(this,this);
                this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_power_dialog"));
             }
         }
    }
    
    public void onRebootRecoveryClick(View view) {
        if (view.isClickable()) {
            PowerUtils.runRootCommands(this, this, new MenuItemActionHandler(4, this), "am broadcast android.intent.action.ACTION_SHUTDOWN", "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync");
         }
    }
    
    public void onRebootSafeModetherebootClick(View view) {
        if (view.isClickable()) {
            PowerUtils.runRootCommands(this, this, new MenuItemActionHandler(3, this), "am broadcast android.intent.action.ACTION_SHUTDOWN", "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync");
         }
    }
    
    public void onScreenOffClick(View view) {
        if (view.isClickable()) {
            PowerUtils.lockScreen(this,this,true);
         }
    }
    
    public void onScreenPctClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
         }
    }
    
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Any exception inside is caught and only logged, so a failing action also stops every
        // action after it for that shake. The auto-rotate and media steps catch their own errors
        // and let the rest run.
        try {
            // Events from other sensors than the accelerometer are ignored.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                long currentTimeMillis = System.currentTimeMillis();
                // Events within 1000 ms of the last accepted shake are dropped before any math.
                // Example: after a shake accepted at 5000 ms, an event at 5800 gives 800 and is
                // dropped, while one at 6001 gives 1001 and is tested.
                if (currentTimeMillis - lastShakeTime > 1000L) {
                    float[] values = event.values;
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];
                    // Subtracts standard gravity (SensorManager.GRAVITY_EARTH widened from float)
                    // from the vector length, so a device lying still gives about 0. Example: (0,
                    // -31, 0) gives 31 − 9.807 ≈ 21.19 m/s².
                    double acceleration = Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0) + Math.pow(z, 2.0)) - 9.806650161743164;
                    Log.w("LMAO", "Acc: " + acceleration + " m/s^2");
                    // Both tests must pass. The stored y threshold defaults to 0, so any
                    // non-positive y passes. With -30 stored, (0, -31, 0) passes both tests, while
                    // (0, -30, 0) fails the magnitude test because 30 − 9.807 ≈ 20.19 is not above
                    // 20.25.
                    if (acceleration > 20.25 && y <= PreferenceManager.getDefaultSharedPreferences(this).getInt("sensorshakeyaxispref", 0)) {
                        // The time is stored only for an accepted shake, so rejected events do not
                        // extend the quiet period.
                        lastShakeTime = currentTimeMillis;
                        Log.d("LMAO", "SHAKING BAKING!");
                        // When the app is marked open, the home screen is brought up before the
                        // actions.
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("systempowerisopen", false)) {
                            Intent homeIntent = new Intent("android.intent.action.MAIN");
                            homeIntent.addCategory("android.intent.category.HOME");
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            this.startActivity(homeIntent);
                         }
                        
                        // Each enabled action below runs in order for one shake, and several can
                        // fire together because each has its own key. The torch also requires a
                        // camera flash on the device.
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakedthetorchbool", false)
                                && this.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                            PowerUtils.toggleTorch(this,this,true);
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakeddndbool", false)) {
                            PowerUtils.prepareLeave(this,this);
                            NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
                            // Filter 1 is INTERRUPTION_FILTER_ALL and 3 is
                            // INTERRUPTION_FILTER_NONE. When everything is allowed, the shake
                            // silences everything; any other filter, including priority or alarms,
                            // goes back to all. ondndchoiceClick uses the same rule.
                            if (notificationManager.getCurrentInterruptionFilter() == 1) {
                                notificationManager.setInterruptionFilter(3);
                             } else {
                                notificationManager.setInterruptionFilter(1);
                             }
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakedautorotatebool", false)) {
                            try {
                                // Flips accelerometer_rotation between 1 and 0 and notifies. A
                                // missing setting is printed and skipped here, and the later
                                // actions still run.
                                if (Settings.System.getInt(this.getContentResolver(), "accelerometer_rotation") == 1) {
                                    Settings.System.putInt(this.getContentResolver(),"accelerometer_rotation",0);
                                    PowerUtils.notifyAutoRotateOff(this.getApplicationContext());
                                 } else {
                                    Settings.System.putInt(this.getContentResolver(),"accelerometer_rotation",1);
                                    PowerUtils.notifyAutoRotateOn(this.getApplicationContext(),this.getResources().getString(2131820704));
                                 }
                             } catch (Settings.SettingNotFoundException e) {
                                e.printStackTrace();
                             }
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakescreenoffbool", false)) {
                            PowerUtils.lockScreen(this,this,true);
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakescreenshotbool", false)) {
                            // Runs the same delayed sequence as the screenshot tile.
                            this.takeScreenshot();
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakemediaplaypausebool", false)) {
                            try {
                                PowerUtils.prepareLeave(this,this);
                                AudioManager audioManager = (AudioManager)this.getSystemService("audio");
                                // KEYCODE_MEDIA_STOP is sent while music is active,
                                // KEYCODE_MEDIA_PLAY otherwise.
                                if (audioManager.isMusicActive()) {
                                    audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                                 } else {
                                    audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                                 }
                             } catch (Exception e) {
                                Log.v("System Power", "simcardtimer Error");
                             }
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakenotificationsshowbool", false)) {
                            PowerUtils.prepareLeave(this,this);
                            // From API 31, the service is first asked to dismiss the shade and
                            // then to open the notifications.
                            if (Build.VERSION.SDK_INT >= 31) {
                                this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_dismiss_notification_shade"));
                             }
                            
                            this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_notifications"));
                         }
                        
                        // The voice command activity starts in a new task because of
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakedigitalassistantbool", false)) {
                            PowerUtils.prepareLeave(this,this);
                            this.startActivity(new Intent("android.intent.action.VOICE_COMMAND").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakerecentappsbool", false)) {
                            PowerUtils.prepareLeave(this,this);
                            this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_recents"));
                         }
                        
                        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("shakesystempowerbool", false)) {
                            PowerUtils.prepareLeave(this,this);
                            // Target type 0 launches the stored app package and does nothing when
                            // that package has no launch intent. Any other type starts the stored
                            // shortcut URI unless it is none. A parse failure or a missing
                            // activity ends in the outer catch.
                            if (PowerUtils.shakeTargetType == 0) {
                                Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(PowerUtils.shakeAppPackage);
                                if (launchIntent != null) {
                                    // 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
                                    launchIntent.addFlags(0x10000000);
                                    this.startActivity(launchIntent);
                                 }
                             } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("sensorshakeshortcuturipref", "nothing").equals("none")) {
                                Log.w("System Power", "sensorshakeshortcuturipref = none");
                             } else {
                                // Intent.parseUri with flags 0 reads the stored string as an
                                // intent URI; the default nothing applies when the key is absent.
                                this.startActivity(Intent.parseUri(PreferenceManager.getDefaultSharedPreferences(this).getString("sensorshakeshortcuturipref", "nothing"), 0));
                             }
                         }
                     }
                 }
             }
         } catch (Exception e) {
            Log.v("System Power", "onSensorChanged Error");
         }
    }
    
    public void onShutdownClick(View view) {
        if (view.isClickable()) {
            try {
                if (PowerUtils.isRooted()) {
                    // Rooted devices power off directly, and others open the system power dialog
                    // through the accessibility service. Errors from either path are only logged.
                    PowerUtils.runRootCommand(this, this, true, "svc power shutdown");
                } else {
                    PowerUtils.prepareLeave(this,this);
                    this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_power_dialog"));
                }
            } catch (Exception e) {
                Log.v("System Power", "SingleClickShutdownClick Error");
            }
         }
    }
    
    public void onSoftReboottherebootClick(View view) {
        if (view.isClickable()) {
            PowerUtils.runRootCommands(this, this, new MenuItemActionHandler(2, this), "am broadcast android.intent.action.ACTION_SHUTDOWN", "sync", "echo 3 > /proc/sys/vm/drop_caches", "sync");
         }
    }
    
    public void onTakeScreenshotClick(View view) {
        if (view.isClickable()) {
            this.takeScreenshot();
         }
    }
    
    public void onThePrefsSettingClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // Both pick slots are reset to index 0, position -1 and name none before the
            // preferences screen opens, so the screen starts without earlier picks.
            PowerUtils.firstPickIndex = 0;
            PowerUtils.firstPickPosition = -1;
            PowerUtils.firstPickName = "none";
            PowerUtils.secondPickIndex = 0;
            PowerUtils.secondPickPosition = -1;
            PowerUtils.secondPickName = "none";
            PowerUtils.putBooleanPref(this,"theprefsactive",true);
            Intent intent = new Intent(this, MainActivity.class);
            // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK. The task is cleared
            // and a fresh instance runs onCreate, which now sees theprefsactive true and inflates
            // the preferences layout.
            intent.setFlags(268468224);
            this.startActivity(intent);
         }
    }
    
    public void onTheTorchClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // Without a camera flash, the click does nothing after prepareLeave.
            if (this.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                PowerUtils.toggleTorch(this,this,true);
             }
         }
    }
    
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("Focus debug", "Focus changed !");
        // Only dialogMode 0 reacts to focus loss. The while body runs at most once, since it sets
        // hasFocus to true, and it posts DelayedAction 5 on the main looper after 300 ms.
        // Regaining focus posts nothing.
        if (PowerUtils.dialogMode == 0) {
            while (!hasFocus) {
                Log.d("Focus debug", "Lost focus !");
                (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(5, this), 300L);
                hasFocus = true;
             }
         }
    }
    
    public void onadaptbrightClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Context applicationContext = this.getApplicationContext();
            // The mode is read with a default of -1 for a missing setting. Mode 1 (adaptive) is
            // turned off and the saved manual level is restored. Mode 0 is turned on and the
            // current level is saved. Any other value is written back unchanged, and the current
            // level is still saved.
            int mode = Settings.System.getInt(applicationContext.getContentResolver(), "screen_brightness_mode", -1);
            boolean wasAdaptive = true;
            if (mode == 1) {
                PowerUtils.notifyAdaptiveBrightnessOff(applicationContext);
                mode = 0;
             } else {
                if (mode == 0) {
                    PowerUtils.notifyAdaptiveBrightnessOn(applicationContext,applicationContext.getResources().getString(2131820693));
                    mode = 1;
                 }
                wasAdaptive = false;
             }
            
            Settings.System.putInt(applicationContext.getContentResolver(),"screen_brightness_mode", mode);
            // getPreferences(0) is this activity's own private preferences file, separate from the
            // default shared preferences used elsewhere in this class.
            SharedPreferences preferences = this.getPreferences(0);
            int savedLevel = preferences.getInt("manualBrightnessLevel", -1);
            int minimumLevel = 5;
            if (wasAdaptive) {
                // The restored level is kept at 5 or more, which also covers -1 when nothing has
                // been saved yet.
                if (savedLevel < 5) {
                    savedLevel = 5;
                 }
                
                Settings.System.putInt(applicationContext.getContentResolver(), "screen_brightness", savedLevel);
                // Window brightness takes values from 0 to 1, so the level is divided by 255: a
                // saved 128 gives about 0.502, and the floor of 5 gives about 0.0196. This also
                // overrides brightness for this window.
                this.getWindow().getAttributes().screenBrightness = savedLevel / 255.0F;
                this.getWindow().setAttributes(this.getWindow().getAttributes());
             } else {
                SharedPreferences.Editor editor = preferences.edit();
                int currentLevel = Settings.System.getInt(applicationContext.getContentResolver(), "screen_brightness", -1);
                // The current level is saved with the same floor of 5, so a missing setting (-1)
                // saves 5. commit writes synchronously, and its result is only logged.
                editor.putInt("manualBrightnessLevel", currentLevel >= 5 ? currentLevel : minimumLevel);
                if (editor.commit()) {
                    Log.w("System Power", "MainActivity BrightnessLevel saved");
                } else {
                    Log.w("System Power", "MainActivity BrightnessLevel NOT saved");
                }
             }
         }
    }
    
    public void onairplanemodusClick(View view) {
        if (view.isClickable()) {
            if (PowerUtils.isRooted()) {
                // The tile text decides the direction; the compared string is the one onCreate
                // passes to setTileOff for airplane mode. If the tile does not show it, the
                // setting and the broadcast go to 0, and if it does, both go to 1.
                if (!PowerUtils.isTileShowing(2131230811, this.getResources().getString(2131820699), this)) {
                    PowerUtils.runRootCommand(this, this, true , "settings put global airplane_mode_on 0");
                    PowerUtils.runRootCommand(this, this, true , "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state 0");
                 } else {
                    PowerUtils.runRootCommand(this, this, true , "settings put global airplane_mode_on 1");
                    PowerUtils.runRootCommand(this, this, true , "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state 1");
                 }
             } else {
                PowerUtils.prepareLeave(this,this);
                this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
             }
         }
    }
    
    public void onappinfoClick(View view) {
        if (view.isClickable()) {
            PowerUtils.dialogMode = 1;
            // Any shared dialog still showing is dismissed first, so only one is open at a time.
            Dialog dialog = PowerUtils.dialog;
            if (dialog != null && dialog.isShowing()) {
                PowerUtils.dialog.dismiss();
             }
            
            // Title, message, button text and icon come from shared fields that other code fills;
            // this method only shows them.
            String title = PowerUtils.appInfoTitle;
            String message = PowerUtils.appInfoMessage;
            String buttonText = PowerUtils.appInfoButton;
            int icon = PowerUtils.appInfoIcon;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
            builder.setTitle(title);
            builder.setIcon(icon);
            builder.setMessage(message);
            builder.setPositiveButton(buttonText, new DialogDismissListener(2));
            // The new dialog replaces the shared reference, which onDestroy and the next dialog
            // use to dismiss it. DialogCountdownStarter is attached before show, so it runs when
            // the dialog appears.
            PowerUtils.dialog = builder.create();
            PowerUtils.dialog.setOnShowListener(new DialogCountdownStarter(this, 1));
            PowerUtils.dialog.show();
         }
    }
    
    public void onautorotateClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            try {
                // The same flip as the shake auto-rotate action, started by a tap instead. A
                // missing setting is printed and nothing changes.
                if (Settings.System.getInt(this.getContentResolver(), "accelerometer_rotation") == 1) {
                    Settings.System.putInt(this.getContentResolver(),"accelerometer_rotation",0);
                    PowerUtils.notifyAutoRotateOff(this.getApplicationContext());
                 } else {
                    Settings.System.putInt(this.getContentResolver(),"accelerometer_rotation",1);
                    PowerUtils.notifyAutoRotateOn(this.getApplicationContext(),this.getResources().getString(2131820704));
                 }
             } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
             }
         }
    }
    
    public void onbatterysavermodusClick(View view) {
        if (view.isClickable()) {
            // The tile text decides the direction as in the other toggles: not showing this string
            // leads to low_power 0, and showing it leads to low_power 1. Non-rooted devices, and
            // rooted ones with batterySaverViaSettings set, open battery saver settings in both
            // cases.
            if (!PowerUtils.isTileShowing(2131230847, this.getResources().getString(2131820709), this)) {
                if (PowerUtils.isRooted()) {
                    if (PowerUtils.batterySaverViaSettings) {
                        PowerUtils.prepareLeave(this,this);
                        this.startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                     } else {
                        PowerUtils.runRootCommand(this, this, true, "settings put global low_power 0");
                     }
                 } else {
                    PowerUtils.prepareLeave(this,this);
                    this.startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                 }
             } else if (PowerUtils.isRooted()) {
                if (PowerUtils.batterySaverViaSettings) {
                    PowerUtils.prepareLeave(this,this);
                    this.startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                 } else {
                    PowerUtils.runRootCommand(this, this, true, "settings put global low_power 1");
                 }
             } else {
                PowerUtils.prepareLeave(this,this);
                this.startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
             }
         }
    }
    
    public void onbluetoothClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // prepareLeave runs before either branch here. A tile not showing this string turns
            // Bluetooth off, and otherwise it is turned on. Rooted devices use svc, and others
            // call setBluetoothEnabled with a boxed Boolean.
            if (!PowerUtils.isTileShowing(2131230851, this.getResources().getString(2131820715), this)) {
                if (PowerUtils.isRooted()) {
                    PowerUtils.runRootCommand(this, this, true, "svc bluetooth disable");
                 } else {
                    PowerUtils.setBluetoothEnabled(this, Boolean.FALSE, this);
                 }
             } else if (PowerUtils.isRooted()) {
                PowerUtils.runRootCommand(this, this, true, "svc bluetooth enable");
             } else {
                PowerUtils.setBluetoothEnabled(this, Boolean.TRUE, this);
             }
         }
    }
    
    public void ondatasavermodusClick(View view) {
        if (view.isClickable()) {
            PowerUtils.toggleDataSaver(this,this,true);
         }
    }
    
    public void ondndchoiceClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            NotificationManager notificationManager = (NotificationManager)this.getSystemService("notification");
            // Same rule as the shake DND action: ALL (1) goes to NONE (3), and any other filter
            // goes to ALL. setInterruptionFilter needs the policy access that onCreate required.
            if (notificationManager.getCurrentInterruptionFilter() == 1) {
                notificationManager.setInterruptionFilter(3);
             } else {
                notificationManager.setInterruptionFilter(1);
             }
         }
    }
    
    public void onhotspotchoiceClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(0x10000000);
            // Both URIs share one scheme string and differ only in authority; hotspotAlternate,
            // cleared in onCreate, selects the second one. 0x10000000 is FLAG_ACTIVITY_NEW_TASK.
            if (!PowerUtils.hotspotAlternate) {
                intent.setData((new Uri.Builder()).scheme(this.getString(2131820781)).authority(this.getString(2131820780)).build());
             } else {
                intent.setData((new Uri.Builder()).scheme(this.getString(2131820781)).authority(this.getString(2131820779)).build());
             }
            
            this.startActivity(intent);
         }
    }
    
    public void onlocationchoiceClick(View view) {
        if (view.isClickable()) {
            // If the tile does not show the off text that onCreate uses, location is turned off
            // with location_mode 0. If it does, 3 is written, the high-accuracy mode. Non-rooted
            // devices open location settings in both cases.
            if (!PowerUtils.isTileShowing(2131231000,this.getResources().getString(2131820785),this)) {
                if (PowerUtils.isRooted()) {
                    PowerUtils.runRootCommand(this, this, true, "settings put secure location_mode 0");
                 } else {
                    PowerUtils.prepareLeave(this,this);
                    this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                 }
             } else if (PowerUtils.isRooted()) {
                PowerUtils.runRootCommand(this, this, true, "settings put secure location_mode 3");
             } else {
                PowerUtils.prepareLeave(this,this);
                this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
             }
         }
    }
    
    public void onmenuaboutClick(View view) {
        if (view.isClickable()) {
            PowerUtils.dialogMode = 1;
            PackageManager packageManager = this.getPackageManager();
            int sdkInt;
            PackageInfo packageInfo;
            try {
                sdkInt = Build.VERSION.SDK_INT;
                // On API 33 and later, the flags come from PackageInfoFlags. The version code comes
                // from getLongVersionCode on API 28 and later, and from the int versionCode before
                // that. A NameNotFoundException for this app's own package is rethrown unchecked.
                if (sdkInt >= 33) {
                    packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.PackageInfoFlags.of(0));
                 } else {
                    packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                 }
             } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
             }
            
            // The message is the version label, then versionName with the version code in
            // parentheses, a newline, and a fixed credit line.
            String message = new StringBuilder().append(this.getResources().getString(2131820660)).append(": ")
                    .append(packageInfo.versionName).append(" (")
                    .append(sdkInt >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode).append(")\n")
                    .append(this.getResources().getString(2131820654)).append(": Sam Example").toString();
            // The about dialog reuses the title, button text, icon and color of the other info
            // dialogs in this class.
            PowerUtils.showInfoDialog(this, this.getResources().getString(2131820701), message, this.getResources().getString(2131820916), 2131623941, Color.rgb(135,176,243));
         }
    }
    
    public void onmenuactiveshakesensorClick(View view) {
        if (view.isClickable()) {
            PowerUtils.dialogMode = 1;
            // The dialog body is the current shake action label, the same text the more-actions
            // menu item shows.
            PowerUtils.showInfoDialog(this, this.getResources().getString(2131820548), PowerUtils.getShakeActionLabel(this), this.getResources().getString(2131820916), 2131623945, Color.rgb(135,176,243));
         }
    }
    
    public void onmenuairplaneClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
         }
    }
    
    public void onmenuallappsClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
         }
    }
    
    public void onmenuappinfooneClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.getPackageName())));
         }
    }
    
    public void onmenubackupClick(View view) {
        if (view.isClickable()) {
            // Any exception, such as a missing backup activity, is caught and logged. dialogMode 0
            // leaves the focus-loss action armed.
            try {
                PowerUtils.dialogMode = 0;
                PowerUtils.prepareLeave(this,this);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.backup.UserBackupSettingsActivity"));
                this.startActivity(intent);
             } catch (Exception e) {
                Log.v("System Power", "Could not open backup settings");
             }
         }
    }
    
    public void onmenubatterysavingClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
         }
    }
    
    public void onmenubtconnecteddevicesClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
         }
    }
    
    public void onmenudatasavingClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$DataSaverSummaryActivity");
            this.startActivity(intent);
         }
    }
    
    public void onmenudigitalwellbeingClick(View view) {
        // Nothing happens below API 29. A package that is not installed
        // leaves enabled false and leads to the not-available dialog.
        if (view.isClickable() && Build.VERSION.SDK_INT >= 29) {
            PackageManager packageManager = this.getPackageManager();
            boolean enabled = false;
            try {
                // GET_META_DATA only asks for metadata; enabled is read from the returned
                // ApplicationInfo.
                enabled = packageManager.getApplicationInfo("com.google.android.apps.wellbeing", PackageManager.GET_META_DATA).enabled;
             } catch (PackageManager.NameNotFoundException e) {
             }
            
            if (enabled) {
                PackageManager launchManager = this.getPackageManager();
                if (launchManager.getLaunchIntentForPackage("com.google.android.apps.wellbeing") != null) {
                    iconCheck: {
                        try {
                            PackageManager iconManager = this.getPackageManager();
                            // This compares Drawable references with !=, not their images.
                            // Different objects leave iconCheck and go on to the launch. The same
                            // object, or a NameNotFoundException, falls through to the dialog
                            // tagged getTheIcon.
                            if (iconManager.getApplicationIcon("com.google.android.apps.wellbeing") != iconManager.getApplicationIcon("system.poweraddons.com")) {
                                break iconCheck;
                             }
                            Log.v("System Power", "icon not found");
                         } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                         }
                        PowerUtils.dialogMode = 1;
                        PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820597) + ": " +this.getResources().getString(2131820960) + "(Error: getTheIcon)",this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
                        return;
                    }
                    // The launch intent is fetched a second time. A null result here shows the
                    // dialog tagged packageManager, and ActivityNotFoundException on start shows
                    // the one tagged startActivity.
                    Intent launchIntent = launchManager.getLaunchIntentForPackage("com.google.android.apps.wellbeing");
                    if (launchIntent != null) {
                        try {
                            PowerUtils.prepareLeave(this,this);
                            this.startActivity(launchIntent);
                         } catch (ActivityNotFoundException e) {
                            PowerUtils.dialogMode = 1;
                            PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820597) + ": " +this.getResources().getString(2131820960) + "(Error: startActivity)",this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
                         }
                     } else {
                        PowerUtils.dialogMode = 1;
                        PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820597) + ": " +this.getResources().getString(2131820960) + "(Error: packageManager)",this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
                     }
                 } else {
                    PowerUtils.dialogMode = 1;
                    PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820597) + ": " +this.getResources().getString(2131820960) + "(Error: getLaunchIntentForPackage)",this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
                 }
             } else {
                PowerUtils.dialogMode = 1;
                PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820597) + ": " + this.getResources().getString(2131820961),this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
             }
         }
    }
    
    public void onmenufloatingvolClick(View view) {
        if (view.isClickable()) {
            // The media volume panel appears without the level changing.
            PowerUtils.prepareLeave(this,this);
            ((AudioManager)this.getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
         }
    }
    
    public void onmenuhotspotandtetheringClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$WifiTetherSettingsActivity");
            this.startActivity(intent);
         }
    }
    
    public void onmenuinstallunknownappClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$ManageExternalSourcesActivity");
            this.startActivity(intent);
         }
    }
    
    public void onmenulocationClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
         }
    }
    
    public void onmenunightlightClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.NIGHT_DISPLAY_SETTINGS"));
         }
    }
    
    public void onmenunotificationshistoryClick(View view) {
        if (view.isClickable()) {
            try {
                // Below API 29 nothing opens, although prepareLeave has still run. Errors starting
                // the activity are caught and logged.
                PowerUtils.dialogMode = 0;
                PowerUtils.prepareLeave(this,this);
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.notification.history.NotificationHistoryActivity"));
                    this.startActivity(intent);
                 }
             } catch (Exception e) {
                Log.v("System Power", "Could not open notification history");
             }
         }
    }
    
    public void onmenuoverlayappsClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
            this.startActivity(intent);
         }
    }
    
    public void onmenuresetallprefsClick(View view) {
        if (view.isClickable()) {
            PowerUtils.dialogMode = 1;
            PowerUtils.showResetDialog(this, this.getResources().getString(2131820701), this.getResources().getString(2131820613), this.getResources().getString(2131820917), this.getResources().getString(2131820915), Color.rgb(135,176,243), this);
         }
    }
    
    public void onmenuscreengrayscaleClick(View view) {
        if (view.isClickable()) {
            if (PowerUtils.isRooted()) {
                // Same shell pattern as the startup queries, here for the daltonizer setting.
                // ColorCorrectionCallback receives the output, and IntResultSetter is built with 0
                // instead of 1. Non-rooted devices get an info dialog instead.
                String[] commands = {"settings get secure accessibility_display_daltonizer_enabled"};
                AtomicInteger result = new AtomicInteger();
                ColorCorrectionCallback callback = new ColorCorrectionCallback(this, this);
                ShellTask job = ShellRunner.exec(commands);
                job.setOutputCallback(callback);
                job.setResultListener(new IntResultSetter(result, 0));
             } else {
                PowerUtils.dialogMode = 1;
                PowerUtils.showInfoDialog(this, this.getResources().getString(2131820701), this.getResources().getString(2131820923), this.getResources().getString(2131820916), 2131623941, Color.rgb(135, 176, 243));
             }
         }
    }
    
    public void onmenuscreenoneClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.DISPLAY_SETTINGS"));
         }
    }
    
    public void onmenusecurityClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$SecurityDashboardActivity");
            this.startActivity(intent);
         }
    }
    
    public void onmenusettingsClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startActivity(new Intent("android.settings.SETTINGS"));
         }
    }
    
    public void onmenushutdownrebootClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            this.startService(new Intent(this, TheRootPowerButtonAccessibilityService.class).setAction("system.poweraddons.com.accessibility_service_perform_global_action_power_dialog"));
         }
    }
    
    public void onmenuwifisettingsClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // API 29 and later show the Wi-Fi settings panel. Older versions open the network
            // settings class by name with FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= 29) {
                this.startActivity(new Intent("android.settings.panel.action.WIFI"));
             } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NetworkProviderSettingsActivity"));
                intent.setFlags(0x10000000);
                this.startActivity(intent);
             }
         }
    }
    
    public void onmobiledatamodusClick(View view) {
        // Unlike the other handlers, this one does not test isClickable. A SIM reported
        // unavailable shows an info dialog. Otherwise rooted devices flip data with svc, enabling
        // it when isMobileDataEnabled is false. Other devices open the connectivity panel on API
        // 29 and later, or wireless settings before that.
        if (!PowerUtils.isSimUnavailable(this)) {
            if (!PowerUtils.isMobileDataEnabled(this)) {
                if (PowerUtils.isRooted()) {
                    PowerUtils.runRootCommand(this,this,true, "svc data enable");
                 } else {
                    PowerUtils.prepareLeave(this,this);
                    if (Build.VERSION.SDK_INT >= 29) {
                        this.startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
                     } else {
                        this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                     }
                 }
             } else if (PowerUtils.isRooted()) {
                PowerUtils.runRootCommand(this, this, true, "svc data disable");
             } else {
                PowerUtils.prepareLeave(this,this);
                if (Build.VERSION.SDK_INT >= 29) {
                    this.startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
                 } else {
                    this.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                 }
             }
         } else {
            PowerUtils.dialogMode = 1;
            PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820900),this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
        }
    }
    
    public void onnightlightchoiceClick(View view) {
        if (view.isClickable()) {
            if (PowerUtils.isRooted()) {
                // The tile text to compare depends on nightDisplayMode: 1 includes timeLabel, 2
                // uses a fixed suffix, and 0 uses the plain off text. Any other mode does nothing.
                // If the tile does not show that text, night display is turned off; otherwise it
                // is turned on.
                switch (PowerUtils.nightDisplayMode) {
                    case 1:
                        if (!PowerUtils.isTileShowing(2131231101, this.getResources().getString(2131820892) + " (" + this.getResources().getString(2131820897) + " " + PowerUtils.timeLabel + ")", this)) {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 0");
                         } else {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 1");
                         }
                        break;
                    case 2:
                        if (!PowerUtils.isTileShowing(2131231101, this.getResources().getString(2131820892) + " (" + this.getResources().getString(2131820898) + ")", this)) {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 0");
                         } else {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 1");
                         }
                        break;
                    case 0:
                        if (!PowerUtils.isTileShowing(2131231101, this.getResources().getString(2131820896), this)) {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 0");
                         } else {
                            PowerUtils.runRootCommand(this, this, true, "settings put secure night_display_activated 1");
                         }
                        break;
                 }
             } else {
                PowerUtils.prepareLeave(this, this);
                this.startActivity(new Intent("android.settings.NIGHT_DISPLAY_SETTINGS"));
             }
         }
    }
    
    public void onprefscancelClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // Restarts with NEW_TASK | CLEAR_TASK without saving anything. onCreate already
            // cleared theprefsactive, so the main layout comes back.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268468224);
            this.startActivity(intent);
         }
    }
    
    public void onprefslogClick(View view) {
        if (view.isClickable()) {
            Log.v("System Power", "textview prefs click");
         }
    }
    
    public void onprefsokClick(View view) {
        if (view.isClickable()) {
            // The six reboot check keys are cleared first; onDestroy clears the same keys on
            // non-rooted devices.
            PowerUtils.clearPref(this,"rebootcheckpref");
            PowerUtils.clearPref(this,"rebootrecoverychecpref");
            PowerUtils.clearPref(this,"rebootbootloadercheckpref");
            PowerUtils.clearPref(this,"restartsystemuitherebootcheckpref");
            PowerUtils.clearPref(this,"softreboottherebootcheckpref");
            PowerUtils.clearPref(this,"savemodetherebootcheckpref");
            // each step stores the given radio button's state under the key and returns the next radio button
            PowerUtils.putBooleanPref(this,"shakedigitalassistantboolpref",
                    ((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) this.findViewById(2131230805),
                    this, "brightnesscheckpref", 2131230807), this, "brightnesscheckcurvedtwopref", 2131230806), this,
                    "brightnesscheckcurvedonepref", 2131231253), this, "tempcelsiuscheckpref", 2131231254), this,
                    "tempfahrenheitcheckpref", 2131231255), this, "tempkelvincheckpref", 2131230792), this,
                    "shakednoneboolpref", 2131230798), this, "shakedthetorchboolpref", 2131230789), this,
                    "shakeddndboolpref", 2131230787), this, "shakedautorotateboolpref", 2131230795), this,
                    "shakescreenoffboolpref", 2131230796), this, "shakescreenshotboolpref", 2131230791), this,
                    "shakemediaplaypauseboolpref", 2131230793), this, "shakenotificationsshowboolpref", 2131230788))
                    .isChecked());
            // The statement above stores the three brightness buttons, the three temperature
            // buttons and nine of the eleven shake buttons. This chain stores the last two shake
            // buttons and returns the first y-axis button, whose check state selects -30.
            if (((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) this.findViewById(2131230794), this,
                    "shakerecentappsboolpref", 2131230797), this, "shakesystempowerboolpref", 2131230800)).isChecked()) {
                // The first checked y-axis button sets the threshold to -30, -50, -70 or -100
                // m/s², which onSensorChanged uses as the highest y allowed for a shake. With none
                // checked, the stored value is left as it was.
                PowerUtils.putIntPref(-30,this,"sensorshakeyaxispref");
             } else if (((RadioButton)this.findViewById(2131230801)).isChecked()) {
                PowerUtils.putIntPref(-50,this,"sensorshakeyaxispref");
             } else if (((RadioButton)this.findViewById(2131230802)).isChecked()) {
                PowerUtils.putIntPref(-70,this,"sensorshakeyaxispref");
             } else if (((RadioButton)this.findViewById(2131230799)).isChecked()) {
                PowerUtils.putIntPref(-100,this,"sensorshakeyaxispref");
             }
            
            // If the none button is checked, every shake flag that onSensorChanged reads is
            // cleared and shake actions are turned off. Otherwise the radio state is copied into
            // those flags and shake actions are turned on. Both paths store the shared shake
            // target fields.
            if (((RadioButton)this.findViewById(2131230792)).isChecked()) {
                PowerUtils.putBooleanPref(this,"shakednoneboolpref",true);
                PowerUtils.putBooleanPref(this,"shakedthetorchbool",false);
                PowerUtils.putBooleanPref(this,"shakeddndbool",false);
                PowerUtils.putBooleanPref(this,"shakedautorotatebool",false);
                PowerUtils.putBooleanPref(this,"shakescreenoffbool",false);
                PowerUtils.putBooleanPref(this,"shakescreenshotbool",false);
                PowerUtils.putBooleanPref(this,"shakemediaplaypausebool",false);
                PowerUtils.putBooleanPref(this,"shakenotificationsshowbool",false);
                PowerUtils.putBooleanPref(this,"shakedigitalassistantbool",false);
                PowerUtils.putBooleanPref(this,"shakerecentappsbool",false);
                PowerUtils.putBooleanPref(this,"shakesystempowerbool",false);
                // Copies the shake target type, app name and package, and shortcut label,
                // component and URI from shared PowerUtils fields into preferences.
                PowerUtils.putIntPref(PowerUtils.shakeTargetType,this,"sensorshakeapporshortcutpref");
                PowerUtils.putStringPref(this,"sensorshakeappnamepref",PowerUtils.shakeAppName);
                PowerUtils.putStringPref(this,"sensorshakeapppackagepref",PowerUtils.shakeAppPackage);
                PowerUtils.putStringPref(this,"sensorshakeshortcutshortlabelpref",PowerUtils.shakeShortcutLabel);
                PowerUtils.putStringPref(this,"sensorshakeshortcutcomponentnamepref",PowerUtils.shakeShortcutComponent);
                PowerUtils.putStringPref(this,"sensorshakeshortcuturipref",PowerUtils.shakeShortcutUri);
                PowerUtils.disableShakeActions(this,this);
             } else {
                PowerUtils.putBooleanPref(this,"shakednoneboolpref",false);
                // Copies the ten action buttons, from torch to recent apps, into the keys without
                // the pref suffix that onSensorChanged reads. The last returned button is the
                // system power one.
                PowerUtils.putBooleanPref(this,"shakesystempowerbool",
                        ((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) RadioPrefChain.saveAndNext((RadioButton) this.findViewById(2131230798),
                        this, "shakedthetorchbool", 2131230789), this, "shakeddndbool", 2131230787), this,
                        "shakedautorotatebool", 2131230795), this, "shakescreenoffbool", 2131230796), this,
                        "shakescreenshotbool", 2131230791), this, "shakemediaplaypausebool", 2131230793), this,
                        "shakenotificationsshowbool", 2131230788), this, "shakedigitalassistantbool", 2131230794), this,
                        "shakerecentappsbool", 2131230797)).isChecked());
                PowerUtils.putIntPref(PowerUtils.shakeTargetType,this,"sensorshakeapporshortcutpref");
                PowerUtils.putStringPref(this,"sensorshakeappnamepref",PowerUtils.shakeAppName);
                PowerUtils.putStringPref(this,"sensorshakeapppackagepref",PowerUtils.shakeAppPackage);
                PowerUtils.putStringPref(this,"sensorshakeshortcutshortlabelpref",PowerUtils.shakeShortcutLabel);
                PowerUtils.putStringPref(this,"sensorshakeshortcutcomponentnamepref",PowerUtils.shakeShortcutComponent);
                PowerUtils.putStringPref(this,"sensorshakeshortcuturipref",PowerUtils.shakeShortcutUri);
                PowerUtils.enableShakeActions(this,this);
             }
            
            // Restarts with a cleared task. theprefsactive is false, so the main layout returns
            // with the new settings.
            PowerUtils.prepareLeave(this,this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268468224);
            this.startActivity(intent);
         }
    }
    
    public void onprefsscrollviewClick(View view) {
        if (view.isClickable()) {
            PowerUtils.onPrefsScrolled(this);
         }
    }
    
    public void onrestartsystemuitherebootClick(View view) {
        if (view.isClickable()) {
            PowerUtils.runRootCommands(this, this, new MenuItemActionHandler(1, this), "pidof com.android.systemui");
         }
    }
    
    /** @noinspection deprecation*/
    public void onvolumeinfoClick(View view) {
        if (view.isClickable()) {
            PowerUtils.prepareLeave(this,this);
            // API 29 and later show the volume panel. Older versions open sound settings by class
            // name with FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= 29) {
                this.startActivity(new Intent("android.settings.panel.action.VOLUME"));
             } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SoundSettingsActivity"));
                intent.setFlags(0x10000000);
                this.startActivity(intent);
             }
         }
    }
    
    /** @noinspection deprecation*/
    public void onwifiClick(View view) {
        if (view.isClickable()) {
            if (PowerUtils.isRooted()) {
                WifiInfo connectionInfo = ((WifiManager)this.getSystemService("wifi")).getConnectionInfo();
                // Rooted devices enable Wi-Fi when the supplicant state is DISCONNECTED or
                // UNINITIALIZED, and disable it in every other state.
                if (connectionInfo.getSupplicantState() == SupplicantState.DISCONNECTED) {
                    PowerUtils.runRootCommand(this, this, true, "svc wifi enable");
                 } else if (connectionInfo.getSupplicantState() == SupplicantState.UNINITIALIZED) {
                    PowerUtils.runRootCommand(this, this, true, "svc wifi enable");
                 } else {
                    PowerUtils.runRootCommand(this, this, true, "svc wifi disable");
                 }
             } else {
                PowerUtils.prepareLeave(this,this);
                if (Build.VERSION.SDK_INT >= 29) {
                    this.startActivity(new Intent("android.settings.panel.action.WIFI"));
                 } else {
                    // Below API 29, the same state rule drives WifiManager.setWifiEnabled
                    // directly; from API 29 the Wi-Fi panel opens instead.
                    WifiManager wifiManager = (WifiManager)this.getSystemService("wifi");
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo.getSupplicantState() == SupplicantState.DISCONNECTED) {
                        wifiManager.setWifiEnabled(true);
                     } else if (connectionInfo.getSupplicantState() == SupplicantState.UNINITIALIZED) {
                        wifiManager.setWifiEnabled(true);
                     } else {
                        wifiManager.setWifiEnabled(false);
                     }
                 }
             }
         }
    }
    
    public final void takeScreenshot() {
        // Posts three actions on the main looper at 100, 800 and 3000 ms, all timed from this call
        // because they are posted back to back. Rooted devices use DelayedAction 0,
        // StaticDelayedAction 0 and DelayedAction 1.
        if (PowerUtils.isRooted()) {
            PowerUtils.prepareLeave(this,this);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(0, this), 100L);
            (new Handler(Looper.getMainLooper())).postDelayed(new StaticDelayedAction(0), 800L);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(1, this), 3000L);
         } else if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later without root, DelayedAction 2, 3 and 4 run at the same delays.
            PowerUtils.prepareLeave(this,this);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(2, this), 100L);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(3, this), 800L);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedAction(4, this), 3000L);
         } else {
            // Below API 28 without root, an info dialog appears with the same message as the
            // old-API branch of the data usage handler.
            PowerUtils.dialogMode = 1;
            PowerUtils.showInfoDialog(this,this.getResources().getString(2131820701),this.getResources().getString(2131820824),this.getResources().getString(2131820916),2131623941,Color.rgb(135,176,243));
        }
    }
    
}
