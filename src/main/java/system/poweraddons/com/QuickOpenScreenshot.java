/*
 * Shows a confirmation dialog when launched and, once the user chooses to take the screenshot,
 * schedules the capture steps on the main looper and then finishes. The positive button's
 * ScreenshotDialogClickListener leads to startScreenshot, which sets screenshotStarted. The
 * dismiss listener reads that flag to decide whether closing the dialog should end the activity at
 * once. When the flag is set, the activity stays alive until the posted finish runs after the last
 * delayed step.
 */
package system.poweraddons.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Started on its own (e.g. from a launcher shortcut): a dialog counts 5..1 on its button and then
 * takes the screenshot, or takes it at once when the button is pressed.
 */
public class QuickOpenScreenshot extends Activity {
    // Set once the screenshot is under way, so the dialog's dismissal does not end the activity
    // before the delayed steps have run.
    public boolean screenshotStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        builder.setTitle(getString(R.string.quickScreenshotTitle));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getString(R.string.quickScreenshotMessage));
        builder.setPositiveButton(getString(R.string.quickScreenshotTake), new ScreenshotDialogClickListener(this));
        // DialogShowListener colours both buttons, so the negative one must exist too.
        builder.setNegativeButton(getString(R.string.quickScreenshotCancel), new DialogDismissListener(1));
        AlertDialog dialog = builder.create();
        // Registered before show, so it fires on the first display, when the dialog's buttons
        // exist.
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cancel, back or a tap outside all dismiss without setting the flag, so the
                // activity closes immediately.
                if (!screenshotStarted) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Called after the dialog is dismissed. The steps are delayed so the dialog has left the
     * screen before the screenshot; the sound follows it as in MainActivity.takeScreenshot.
     */
    public final void startScreenshot() {
        screenshotStarted = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // Root and non-root devices get different step codes for ScreenshotActionRunnable, at the
        // same 800 ms and 3000 ms offsets.
        if (PowerUtils.isRooted()) {
            handler.postDelayed(new ScreenshotActionRunnable(this, 1), 800L);
            handler.postDelayed(new ScreenshotActionRunnable(this, 0), 3000L);
        } else {
            handler.postDelayed(new ScreenshotActionRunnable(this, 3), 800L);
            handler.postDelayed(new ScreenshotActionRunnable(this, 2), 3000L);
        }
        // At 3100 ms this runs after the 3000 ms step, because the handler runs posts in order of
        // due time, so finish never cuts off a pending step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3100L);
    }
}
