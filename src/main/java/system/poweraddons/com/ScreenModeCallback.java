/*
 * Turns a shell query's output into a choice between two screen-mode values. Exactly "3" sets the
 * shared PowerUtils.toggleValue and applies onValue; any other output clears it and applies
 * offValue. Both paths pass the slot and the same fixed colour to PowerUtils.setScreenMode.
 */
package system.poweraddons.com;

import android.graphics.Color;

import shell.ShellCallback;

public final class ScreenModeCallback extends ShellCallback {

	public final MainActivity parentActivity;
	public final MainActivity activity;
	public final String offValue;
	public final String onValue;
	public final int slot;

	public ScreenModeCallback(final String offValue, final int slot, final MainActivity activity, final MainActivity parentActivity, final String onValue) {
		this.offValue = offValue;
		this.slot = slot;
		this.activity = activity;
		this.parentActivity = parentActivity;
		this.onValue = onValue;
	}

	@Override
	public final void onOutput(Object value) {
		final String output = (String) value;
		PowerUtils.toggleValue = output.equals("3");
		if(PowerUtils.toggleValue) {
			PowerUtils.setScreenMode(this.onValue, slot, Color.rgb(59, 64, 119), this.activity.getApplicationContext(), this.parentActivity);
		} else {
			PowerUtils.setScreenMode(this.offValue, slot, Color.rgb(59, 64, 119), this.activity.getApplicationContext(), this.parentActivity);
		}
	}

}
