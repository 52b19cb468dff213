package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final QuickOpenScreenshot screenshot;

    public DialogShowListener(QuickOpenScreenshot screenshot) {
        this.screenshot = screenshot;
    }

    /**
     * Dialog buttons only exist once the dialog is shown, so styling and the timer start here. The
     * positive and negative buttons must both be set on the dialog.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final AlertDialog alertDialog = (AlertDialog) dialogInterface;
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // The original label is kept so each tick rebuilds "label (n)" from it rather than
        // appending to text already changed.
        CharSequence buttonTxt = button.getText();
        button.setTextColor(Color.rgb(135, 176, 243));
        negativeButton.setTextColor(Color.rgb(135, 176, 243));
        new ButtonCountdownTimer(this, button, buttonTxt, dialogInterface).start();
    }
}
