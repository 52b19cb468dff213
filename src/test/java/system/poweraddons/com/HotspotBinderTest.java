/*
 * Tests the hotspot service by playing the tethering service: they read the callback proxy the
 * service kept and invoke its methods by reflection. Started tethering should bring the service to
 * the foreground with a Stop action. Fed back to the service, that action's intent stops tethering
 * and the service. The tile path runs from MainActivity through QuickOpenHotspot to the service.
 * The last test checks that both binder services hand out the same app binder.
 */
package system.poweraddons.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HotspotBinderTest {
    private static TheRootHotSpotIntentService start() {
        // An empty intent carries no stop action, so startCommand takes the start path.
        return Robolectric.buildService(TheRootHotSpotIntentService.class, new Intent()).create().startCommand(0, 1).get();
    }

    // The callback interface the service handed to the tethering service, which the test plays.
    private static Class<?> callback(TheRootHotSpotIntentService service) throws Exception {
        Class<?> callback = Class.forName("android.net.TetheringManager$StartTetheringCallback");
        // Fails if the proxy was never made, for example when the callback interface could not be
        // loaded.
        assertTrue(callback.isInstance(service.tetheringCallback) && Proxy.isProxyClass(service.tetheringCallback.getClass()));
        // The reflective startTethering call took the proxy without an error.
        assertTrue(ShadowLog.getLogsForTag("System Power").isEmpty());
        return callback;
    }

    @Test
    public void tetheringStartedGoesForegroundWithStopAction() throws Exception {
        TheRootHotSpotIntentService service = start();
        assertEquals(1, TheRootHotSpotIntentService.serviceState);
        callback(service).getMethod("onTetheringStarted").invoke(service.tetheringCallback);
        // 1338 is the foreground notification id the callback handler uses.
        assertEquals(1338, shadowOf(service).getLastForegroundNotificationId());
        Notification.Action stop = shadowOf(service).getLastForegroundNotification().actions[0];
        assertEquals("Stop", stop.title.toString());
        // The action's PendingIntent targets this same service class, so delivering it calls
        // onStartCommand with the stop action.
        Intent stopIntent = shadowOf(stop.actionIntent).getSavedIntent();
        assertEquals(TheRootHotSpotIntentService.class.getName(), stopIntent.getComponent().getClassName());

        service.onStartCommand(stopIntent, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(0, TheRootHotSpotIntentService.serviceState);
    }

    // The tile's VIEW address resolves to QuickOpenHotspot, which starts the service; the alternate one stops it.
    private static Intent tapHotspotTile(MainActivity main) {
        main.findViewById(2131231211).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        QuickOpenHotspot open = Robolectric.buildActivity(QuickOpenHotspot.class, view).setup().get();
        // QuickOpenHotspot starts its service and finishes at once.
        assertTrue(open.isFinishing());
        return shadowOf(open).getNextStartedService();
    }

    @Test
    public void hotspotTileStartsAndAlternateStopsTheService() throws Exception {
        Application app = Grants.grantAll();
        // With checkActivities on, startActivity throws unless a manifest activity resolves the
        // intent, so the tile's VIEW address must be registered.
        shadowOf(app).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.timer.cancel();
        // Drops the logs from MainActivity's start, so the empty-log check in callback sees only
        // the service's logs.
        ShadowLog.clear();
        TheRootHotSpotIntentService service = Robolectric.buildService(TheRootHotSpotIntentService.class,
                tapHotspotTile(main)).create().startCommand(0, 1).get();
        assertEquals(1, TheRootHotSpotIntentService.serviceState);
        callback(service);

        // With the alternate flag set, the same tile tap yields the intent that stops the service.
        PowerUtils.hotspotAlternate = true;
        service.onStartCommand(tapHotspotTile(main), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, TheRootHotSpotIntentService.serviceState);
    }

    @Test
    public void tetheringFailedStaysInBackground() throws Exception {
        TheRootHotSpotIntentService service = start();
        callback(service).getMethod("onTetheringFailed", int.class).invoke(service.tetheringCallback, 1);
        // A failure leaves the service started but not in the foreground.
        assertEquals(0, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Object methods are forwarded and answer with their own type.
        assertEquals(service.tetheringCallback.hashCode(), service.tetheringCallback.hashCode());
        assertFalse(service.tetheringCallback.equals(null));
    }

    @Test
    public void bothBinderServicesReturnTheAppBinder() {
        Intent intent = new Intent();
        assertSame(ipc.PAddonsService.getBinder(), Robolectric.buildService(FirstBinderService.class).create().get().onBind(intent));
        assertSame(ipc.PAddonsService.getBinder(), Robolectric.buildService(SecondBinderService.class).create().get().onBind(intent));
    }
}
