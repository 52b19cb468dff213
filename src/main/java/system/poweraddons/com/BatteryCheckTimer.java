/*
 * Keeps an open AlertDialog showing live battery status by refreshing it every 800 ms. Each tick
 * reads the sticky ACTION_BATTERY_CHANGED intent through the context and passes it to
 * PowerActions.updateBatteryStatus. It then copies the message, icon, title, button text and
 * button color that PowerActions holds in static fields into the dialog and its button. mode picks
 * the context type: 0 casts to QuickOpenBatteryData, any other value to MainActivity.
 * DialogCountdownStarter creates and starts the timer once the dialog is shown, and the timer
 * restarts itself only while the dialog is still showing.
 */
package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.widget.Button;

public final class BatteryCheckTimer extends CountDownTimer {
    /**
     * Must match the real type of context, since each branch casts to a fixed class and throws
     * ClassCastException on a mismatch.
     */
    public final int mode;
    public final ContextWrapper context;
    public final DialogInterface dialog;
    public final Button button;

    public BatteryCheckTimer(ContextWrapper context, DialogInterface dialog, Button button, int mode) {
        // A total duration of Long.MAX_VALUE means onFinish is in practice never reached, so ticks
        // continue at 800 ms for as long as the process lives.
        super(Long.MAX_VALUE, 800);
        this.mode = mode;
        this.context = context;
        this.dialog = dialog;
        this.button = button;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // refresh the dialog with the current battery status on every tick
        if(mode == 0) {
            //update system status with the received intent
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            QuickOpenBatteryData quickOpenBatteryData = (QuickOpenBatteryData) this.context;
            // A null receiver registers nothing and only returns the last sticky battery
            // broadcast, so there is nothing to unregister afterwards.
            Intent batteryStatus = quickOpenBatteryData.registerReceiver(null, ifilter);
            // Must run before the dialog setters below, because they read the PowerActions static
            // fields that this call fills.
            PowerActions.updateBatteryStatus(quickOpenBatteryData, batteryStatus);
            //update the dialog
            AlertDialog alertDialog = (AlertDialog) this.dialog;
            // Setting the values on every tick means the dialog follows the latest reading, for
            // example a charge level rising while it is open.
            alertDialog.setMessage(PowerActions.dialogMessage);
            alertDialog.setIcon(PowerActions.dialogIcon);
            alertDialog.setTitle(PowerActions.dialogTitle);
            button.setTextColor(PowerActions.dialogButtonColor);
            button.setText(PowerActions.dialogButtonText);
        }else {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Same steps as the mode 0 branch, but read through MainActivity as the context.
            MainActivity mainActivity = (MainActivity) this.context;
            Intent batteryStatus = mainActivity.registerReceiver(null, ifilter);
            PowerActions.updateBatteryStatus(mainActivity, batteryStatus);

            AlertDialog alertDialog = (AlertDialog) this.dialog;
            alertDialog.setMessage(PowerActions.dialogMessage);
            alertDialog.setIcon(PowerActions.dialogIcon);
            alertDialog.setTitle(PowerActions.dialogTitle);
            button.setTextColor(PowerActions.dialogButtonColor);
            button.setText(PowerActions.dialogButtonText);
        }
    }

    @Override
    public void onFinish() {
        // Restarting with start() begins a new countdown of the same length, so refreshing
        // continues while the dialog is visible and ends for good once it is dismissed.
        if(mode == 0) {
            // keep running while the dialog is still showing
            if (((AlertDialog) this.dialog).isShowing()) {
                this.start();
            }
        }else {
            if (((AlertDialog) this.dialog).isShowing()) {
                this.start();
            }
        }
    }
}
