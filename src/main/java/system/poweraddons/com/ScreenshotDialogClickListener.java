/*
 * A dialog button handler that dismisses the dialog and then starts the screenshot. The countdown
 * timer takes the same two steps when it runs out.
 */
package system.poweraddons.com;

import android.content.DialogInterface;

public final class ScreenshotDialogClickListener implements DialogInterface.OnClickListener {
    public final QuickOpenScreenshot screenshot;

    public ScreenshotDialogClickListener(QuickOpenScreenshot screenshot) {
        this.screenshot = screenshot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        screenshot.startScreenshot();
    }
}
