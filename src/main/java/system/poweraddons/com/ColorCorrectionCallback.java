/*
 * Flips the colour-correction accessibility setting based on its current value, read by a shell
 * query. Output "1" writes the enable flag as 0. Anything else first writes the correction mode as
 * 0 and then the enable flag as 1. The parsed state also lands in the shared
 * PowerUtils.toggleValue.
 */
package system.poweraddons.com;

import shell.ShellCallback;

public final class ColorCorrectionCallback extends ShellCallback {

	public final MainActivity parentActivity;
	public final MainActivity activity;

	public ColorCorrectionCallback(final MainActivity activity, final MainActivity parentActivity) {
		this.activity = activity;
		this.parentActivity = parentActivity;
	}

	@Override
	public final void onOutput(Object value) {
		final String output = (String) value;
		PowerUtils.toggleValue = output.equals("1");
		if(PowerUtils.toggleValue) {
			PowerUtils.runShellCommand(this.activity.getApplicationContext(), this.parentActivity, true, "settings put secure accessibility_display_daltonizer_enabled 0");
		} else {
			PowerUtils.runShellCommand(this.activity.getApplicationContext(), this.parentActivity, true, "settings put secure accessibility_display_daltonizer 0");
			PowerUtils.runShellCommand(this.activity.getApplicationContext(), this.parentActivity, true, "settings put secure accessibility_display_daltonizer_enabled 1");
		}
	}

}
