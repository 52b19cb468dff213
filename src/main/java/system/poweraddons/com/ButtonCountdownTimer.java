package system.poweraddons.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ButtonCountdownTimer extends CountDownTimer {
    public final DialogShowListener owner;
    public final Button button;
    public final CharSequence buttonTxt;
    public final DialogInterface dialogInterface;

    public ButtonCountdownTimer(DialogShowListener owner, Button button, CharSequence buttonTxt, DialogInterface dialogInterface) {
        // Counts down 5000 ms in total, ticking every 100 ms.
        super(5000L, 100L);
        this.owner = owner;
        this.button = button;
        this.buttonTxt = buttonTxt;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public final void onFinish() {
        // If the dialog was closed before time ran out, no screenshot is taken.
        if (((AlertDialog) dialogInterface).isShowing()) {
            dialogInterface.dismiss();
            owner.screenshot.startScreenshot();
        }
    }

    @Override
    public final void onTick(long remaining) {
        // toSeconds truncates, so one millisecond less and the +1 round up: the label counts 5 down
        // to 1. For example, the first tick's 5000 ms gives 5 and 300 ms gives 1.
        button.setText(String.format(Locale.getDefault(), "%s (%d)", buttonTxt, TimeUnit.MILLISECONDS.toSeconds(remaining - 1L) + 1L));
    }
}
