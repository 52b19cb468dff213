/*
 * Parses a night-display custom time, read by a shell query, into the shared
 * PowerUtils.nightStartMillis and PowerUtils.timeLabel, then updates a quick-settings slot with
 * it. Mode 0 writes start-time text, and mode 1 writes a full slot item with a clock icon for the
 * end time. Other modes only update the shared fields.
 */
package system.poweraddons.com;

import android.graphics.Color;

import java.util.Locale;

import shell.ShellCallback;

public final class TimeParseCallback extends ShellCallback {

	public final MainActivity parentActivity;
	public final MainActivity activity;
	public final int mode;
	public final int iconId;
	public final int slot;

	public TimeParseCallback(final int mode, final int slot, final MainActivity activity, final MainActivity parentActivity, final int iconId) {
		this.mode = mode;
		this.slot = slot;
		this.activity = activity;
		this.parentActivity = parentActivity;
		this.iconId = iconId;
	}

	@Override
	public final void onOutput(Object value) {
		try {
			// On a parse failure the field keeps its previous value, and the check below runs on
			// that value.
			PowerUtils.nightStartMillis = Integer.parseInt(((String) value).trim());
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		if(PowerUtils.nightStartMillis > 0) {
			// milliseconds since midnight as HH:mm
			PowerUtils.timeLabel = String.format(Locale.US, "%02d:%02d", (PowerUtils.nightStartMillis / 3600000) % 24, (PowerUtils.nightStartMillis / 60000) % 60);
			if(this.mode == 0) {
				final String textToShow = this.activity.getResources().getString(R.string.switchQs) + " (" + this.activity.getResources().getString(R.string.tile2) + " " + PowerUtils.timeLabel + ")";
				PowerUtils.setSlotText(slot, textToShow, parentActivity);
			} else if(this.mode == 1) {
				final String textToShow = this.activity.getResources().getString(R.string.switchQs) + " (" + this.activity.getResources().getString(R.string.tile3)  + " " + PowerUtils.timeLabel + ")";
				PowerUtils.setSlotItem(slot, textToShow, this.iconId, R.drawable.clock_shape, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.parentActivity);
			}
		} else {
			// Zero or a negative value counts as unset. timeLabel gets the notSet string and the
			// slot is left unchanged.
			PowerUtils.timeLabel = this.activity.getResources().getString(R.string.notSet);
		}
	}

}
