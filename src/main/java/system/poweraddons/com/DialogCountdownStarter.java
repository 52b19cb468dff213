/*
 * Starts a BatteryCheckTimer as soon as a dialog appears, handing it the dialog's positive button,
 * which exists only after show. A nonzero mode casts the context to MainActivity and starts timer
 * mode 1; mode 0 casts to QuickOpenBatteryData and uses timer mode 0. This keeps the context type
 * and the timer mode matched, as BatteryCheckTimer needs.
 */
package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.Button;

public final class DialogCountdownStarter implements DialogInterface.OnShowListener {

    public final int mode;
    public final ContextWrapper context;

    public DialogCountdownStarter(ContextWrapper context, int mode){
        this.mode = mode;
        this.context = context;
    }
    @Override
    public void onShow(final DialogInterface dialog) {
        if (mode != 0) {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            new BatteryCheckTimer((MainActivity)context, dialog, button, 1).start();
        }
        else {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            new BatteryCheckTimer((QuickOpenBatteryData)context, dialog, button, 0).start();
        }
    }

}
