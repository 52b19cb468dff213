/*
 * Reads the current battery broadcast and has PowerActions fill its shared static dialog fields
 * from it. It then builds an alert from those fields and ends the activity once the alert is
 * dismissed.
 */
package system.poweraddons.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Started on its own: shows the battery dialog of MainActivity.onappinfoClick, refreshed by
 * BatteryCheckTimer in mode 0, and closes with it.
 */
public class QuickOpenBatteryData extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null receiver returns the sticky ACTION_BATTERY_CHANGED at once, so the dialog opens
        // with real values rather than waiting for the first tick.
        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // This must run before the builder reads PowerActions' static title, icon, message and
        // button text, or the dialog would show whatever an earlier call left there.
        PowerActions.updateBatteryStatus(this, batteryStatus);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        builder.setTitle(PowerActions.dialogTitle);
        builder.setIcon(PowerActions.dialogIcon);
        builder.setMessage(PowerActions.dialogMessage);
        builder.setPositiveButton(PowerActions.dialogButtonText, new DialogDismissListener(2));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogCountdownStarter(this, 0));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Finishing here ties the activity's life to the dialog, so any dismissal, by
                // button or otherwise, also closes the activity.
                finish();
            }
        });
        dialog.show();
    }
}
