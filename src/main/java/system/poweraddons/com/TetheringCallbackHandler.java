/*
 * Dispatches calls made on a dynamic proxy by method name, with no check of the parameter list. In
 * the start branch, the target's service must be a TheRootHotSpotIntentService. That service gets
 * a low-importance notification channel created on first use, and an ongoing notification whose
 * action sends the hotspot stop action back to the same service. Calls with any other name are
 * passed to the target under the name ReflectionHelper.mapMethodName returns.
 */
package system.poweraddons.com;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import reflection.ReflectionHelper;
import tethering.TetheringCallbackTarget;

/**
 * Proxy handler for the tethering callback: once tethering has started the hotspot service
 * is moved to the foreground with a "stop" action; other calls are forwarded.
 */
public final class TetheringCallbackHandler implements InvocationHandler {

    /**
     * Receives the forwarded calls and supplies the service used for the foreground notification.
     */
    public final TetheringCallbackTarget target;

    public TetheringCallbackHandler(TetheringCallbackTarget target) {
        this.target = target;
    }
    /**
     * Dispatch uses the method name only, so every overload sharing one of these names takes the
     * same branch.
     */
    @Override

    public Object invoke(Object proxy, Method method, Object[] argArray) throws Throwable {
        switch (method.getName()) {
            case "onTetheringStarted":
                // ClassCastException if the target's service is any other type.
                TheRootHotSpotIntentService context = (TheRootHotSpotIntentService) this.target.service;
                String channelID = "control_app";
                NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created only when missing, so later starts reuse it with its low
                // importance and with lights and vibration off.
                if (notifManager.getNotificationChannel(channelID) == null) {
                    CharSequence name = context.getString(R.string.hotspotChannelName);
                    String description = context.getString(R.string.hotspotChannelDescription);
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel channel = new NotificationChannel(channelID, name, importance);
                    channel.setDescription(description);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notifManager.createNotificationChannel(channel);
                }

                // The stop action is delivered to this same service class, which must handle the
                // action string from hotspotStopAction.
                Intent intent = new Intent(context, TheRootHotSpotIntentService.class);
                intent.setAction(context.getString(R.string.hotspotStopAction));
                PendingIntent stopHotSpotPendingIntent = PendingIntent.getService(context, 0, intent, 0);
                Notification.Builder notificationBuilder = new Notification.Builder(context, channelID);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setContentTitle(context.getResources().getString(R.string.hotspotRunning));
                Notification.Action stopNotificationAction = new Notification.Action.Builder(null, context.getResources().getString(R.string.hotspotStop), stopHotSpotPendingIntent).build();
                notificationBuilder.addAction(stopNotificationAction);
                notificationBuilder.setPriority(Notification.PRIORITY_LOW);
                notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
                notificationBuilder.setSmallIcon(R.drawable.ic_hotspot);
                // 1338 is the id of the foreground notification; a later update or cancel of it
                // must use the same id.
                context.startForeground(1338, notificationBuilder.build());
                break;

            // A failure is ignored and the proxy call returns null.
            case "onTetheringFailed":
                break;

            default:
                // forward the call to the reflected method of the target
                try {
                    // The mapped name is looked up on the target's class with the original
                    // parameter types. A missing method throws NoSuchMethodException to the
                    // caller.
                    String reflectionMethodName = ReflectionHelper.mapMethodName(method);
                    // The mapped name is looked up with the original parameter types, so the
                    // target must declare a public method with exactly that signature.
                    Method targetMethod = this.target.getClass().getMethod(reflectionMethodName, method.getParameterTypes());
                    return targetMethod.invoke(this.target, argArray);
                } catch (InvocationTargetException ite) {
                    // Unwrapping makes the proxy caller see the target's own exception rather than
                    // the reflection wrapper.
                    throw ite.getCause();
                }
        }
        // Both callbacks are void.
        return null;
    }
}
