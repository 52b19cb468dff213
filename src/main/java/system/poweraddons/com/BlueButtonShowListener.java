/*
 * When the dialog is shown, colors the AlertDialog's positive button light blue (RGB 135, 176,
 * 243), because the button exists only after show.
 */
package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

public final class BlueButtonShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.rgb(135, 176, 243));
    }
}
