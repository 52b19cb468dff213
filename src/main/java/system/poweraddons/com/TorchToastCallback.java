/*
 * Listens for camera torch changes from CameraManager. It shows a toast with the toastTorch string
 * when the torch turns on and hides the toast when it turns off, using the application context for
 * both.
 */
package system.poweraddons.com;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public final class TorchToastCallback extends CameraManager.TorchCallback {

	public final Context context;

	public TorchToastCallback(Context context) {
		this.context = context;
	}

	@Override
	public final void onTorchModeChanged(final String cameraId, final boolean enabled) {
		super.onTorchModeChanged(cameraId, enabled);
		if(enabled) {
			PowerUtils.showToast(this.context.getApplicationContext(), this.context.getResources().getString(R.string.toastTorch));
		} else {
			PowerUtils.hideToast(this.context.getApplicationContext());
		}
	}

}
