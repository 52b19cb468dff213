/*
 * A broadcast receiver whose constructor-given kind picks what each broadcast does. Kind 1 reads
 * battery data from the intent, then shows it and updates status on a MainActivity target. Kind 0
 * refreshes Bluetooth info using the static PowerActions.bluetoothState. Any other kind casts
 * target to androidx.fragment.app.f and calls h on it.
 */
package system.poweraddons.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class PowerEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public PowerEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                // This cast happens outside the try, so a target that is not a MainActivity throws
                // ClassCastException out of onReceive.
                final MainActivity activity = (MainActivity) target;
                // Any exception from the three calls is only logged at verbose level. The
                // remaining calls are skipped, but the broadcast does not propagate the failure.
                try {
                    PowerActions.readBatteryInfo(context, intent);
                    PowerActions.showBatteryInfo(context, activity);
                    PowerActions.updateStatus(context, activity);
                } catch (Exception exception) {
                    Log.v("System Power", "mBatInfoReceiver Error");
                }
                return;
            case 0:
                try {
                    // Here the cast sits inside the try, so a target of the wrong type is caught
                    // and logged like any other error. The intent itself is not read.
                    PowerActions.updateBluetoothInfo(context, PowerActions.bluetoothState, (MainActivity) target);
                } catch (Exception exception) {
                    Log.v("System Power", "mBluetoothInfoReceiver Error");
                }
                return;
            default:
                ((androidx.fragment.app.f) target).h();
        }
    }
}
