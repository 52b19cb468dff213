/*
 * Turns the wifi hotspot on or off by calling TetheringManager's startTethering and stopTethering
 * through reflection. Any intent without the stop action begins tethering. That path builds a
 * dynamic proxy of StartTetheringCallback, and TetheringCallbackHandler receives its calls with a
 * TetheringCallbackTarget that points back at this service. The stop action ends tethering, resets
 * serviceState, drops the foreground notification and stops the service. Reflection failures are
 * logged under the tag "System Power" and otherwise ignored.
 */
package system.poweraddons.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

import tethering.TetheringCallbackTarget;

/**
 * Starts the wifi hotspot through the hidden android.net.TetheringManager, which apps can only
 * reach by reflection. TetheringCallbackHandler puts the service in the foreground once tethering
 * has started; the notification's stop action (R.string.hotspotStopAction) comes back here and ends
 * both.
 */
public class TheRootHotSpotIntentService extends Service {
    // 0 stopped, 1 starting or started.
    public static int serviceState;

    // TetheringManager.TETHERING_WIFI
    private static final int TETHERING_WIFI = 0;

    // The callback proxy handed to the tethering service. Kept so a host without that service
    // (e.g. a test) can call it as the system would.
    public Object tetheringCallback;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The stop action string comes from resources, so it must match the action the
        // notification's stop intent carries.
        if (intent != null && getString(R.string.hotspotStopAction).equals(intent.getAction())) {
            stopTethering();
            serviceState = 0;
            stopForeground(true);
            stopSelf();
        } else {
            startTethering();
        }
        return START_NOT_STICKY;
    }

    private void startTethering() {
        // Set before any reflection, so it reads 1 even when the tethering service is missing or
        // the call fails.
        serviceState = 1;
        TetheringCallbackTarget target = new TetheringCallbackTarget();
        target.service = this;
        try {
            Class<?> callbackClass = Class.forName("android.net.TetheringManager$StartTetheringCallback");
            // The interface is loaded by name at run time; the proxy is kept in tetheringCallback
            // so it stays reachable for whatever calls it back.
            tetheringCallback = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class<?>[] {callbackClass}, new TetheringCallbackHandler(target));
            Object manager = getSystemService("tethering");
            if (manager == null) {
                Log.w("System Power", "No tethering service");
                return;
            }
            // The method is looked up by its exact signature (int, Executor, callback); the main
            // executor makes the callback methods run on the main thread.
            manager.getClass().getMethod("startTethering", int.class, Executor.class, callbackClass)
                    .invoke(manager, TETHERING_WIFI, getMainExecutor(), tetheringCallback);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Hidden API: missing or refused on some devices; the hotspot then stays off.
            Log.e("System Power", "startTethering failed", e);
        }
    }

    private void stopTethering() {
        // With no tethering service there is nothing to stop; onStartCommand still resets the
        // state and stops the service.
        Object manager = getSystemService("tethering");
        if (manager == null) {
            return;
        }
        try {
            manager.getClass().getMethod("stopTethering", int.class).invoke(manager, TETHERING_WIFI);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e("System Power", "stopTethering failed", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
