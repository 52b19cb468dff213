package system.poweraddons.com;

import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Reacts to torch state changes with notifications and toasts. In auto mode it also sets the torch
 * to the opposite of the first reported state, then stops listening.
 */
public final class TorchStateCallback extends CameraManager.TorchCallback {
    public final boolean autoMode;
    public final CameraManager cameraManager;
    public final MainActivity activity;
    public final MainActivity secondActivity;
    public TorchStateCallback(boolean autoMode, CameraManager cameraManager, MainActivity activity, MainActivity secondActivity){
        super();
        this.autoMode = autoMode;
        this.cameraManager = cameraManager;
        this.activity = activity;
        this.secondActivity = secondActivity;
    }
    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);

        if (autoMode) {// in auto mode, switch the torch to the opposite state
            // Camera access failures are only logged. The notification logic below still runs with
            // the reported state.
            // The callback stops listening first, so that its own switch does not call it again.
            cameraManager.unregisterTorchCallback(this);
            try {
                cameraManager.setTorchMode(cameraId, !enabled);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        // enabled is the state reported by the camera service. In auto mode that is the state just
        // replaced by the call above.
        if (enabled) {
            if (autoMode) {
                PowerActions.stopTorchNotification(activity.getApplicationContext());
            } else {
                // Manual mode with the torch on shows a persistent notification plus a toast.
                // Torch off shows a simple notification and stops the torch notification.
                PowerActions.showNotification(R.id.tile_torch, activity.getResources().getString(R.string.torchOn), Color.rgb(255, 255, 255), R.drawable.ic_torch, Color.rgb(59, 64, 119), PowerActions.actionIntent, secondActivity);
                PowerActions.showTorchToast(activity.getApplicationContext(), activity.getResources().getString(R.string.toastTorch));
            }
        } else {
            if (autoMode) {
                PowerActions.showTorchToast(activity.getApplicationContext(), activity.getResources().getString(R.string.toastTorch));
            } else {
                PowerActions.showNotificationSimple(R.id.tile_torch, activity.getResources().getString(R.string.torchOff), secondActivity);
                PowerActions.stopTorchNotification(activity.getApplicationContext());
            }
        }
    }
}
