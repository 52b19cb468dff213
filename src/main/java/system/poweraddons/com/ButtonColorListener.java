/*
 * When the dialog is shown, colors its buttons with the stored color: any nonzero mode colors only
 * the positive button, and mode 0 colors both the positive and negative buttons. It works on the
 * dialog given at construction rather than the one passed to onShow.
 */
package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

public final class ButtonColorListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int color;
    public final int mode;
    public ButtonColorListener(AlertDialog dialog, int color, int mode){
        this.mode = mode;
        this.dialog = dialog;
        this.color = color;
    }
    @Override
    public void onShow(DialogInterface dialog) {
        if(mode != 0){
            this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        }else {
            TextView button = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(color);
            this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        }
    }
}
