/*
 * Reads the night_display_auto_mode output into the shared PowerUtils.nightDisplayMode and redraws
 * a quick-settings slot for that mode. isEnd picks the rendering: false sets only slot text about
 * the start, while true sets a full slot item with icon and colours about the end. For mode 1 it
 * chains a query for the custom start or end time into a TimeParseCallback, which later replaces
 * the slot text with that time. Mode 2 shows the custom label without a time query.
 */
package system.poweraddons.com;

import android.graphics.Color;

import java.util.concurrent.atomic.AtomicInteger;

import shell.ShellCallback;
import shell.ShellRunner;
import task.ShellTask;

public final class NightTimeCallback extends ShellCallback {

	public final MainActivity parentActivity;
	public final MainActivity activity;
	public final String subtitle;
	public final String title;
	public final int iconRes;
	public final int iconId;
	public final boolean isEnd;
	public final int slot;

	public NightTimeCallback(final boolean isEnd, final int slot, final String title, final MainActivity activity, final MainActivity parentActivity, final String subtitle, final int iconId, final int iconRes) {
		this.isEnd = isEnd;
		this.slot = slot;
		this.title = title;
		this.activity = activity;
		this.parentActivity = parentActivity;
		this.subtitle = subtitle;
		this.iconId = iconId;
		this.iconRes = iconRes;
	}

	@Override
	public final void onOutput(Object value) {
		try {
			// Output is trimmed before parsing. On a parse failure the field keeps its previous
			// value, and the branches below act on that earlier mode.
			PowerUtils.nightDisplayMode = Integer.parseInt(((String) value).trim());
		} catch(NumberFormatException e) {
			e.printStackTrace();
		}
		// Any mode other than 0, 1 or 2 changes nothing, on either branch.
		if(!isEnd) {
			if(PowerUtils.nightDisplayMode == 0) {
				PowerUtils.setSlotText(slot, title, this.activity);
			} else if(PowerUtils.nightDisplayMode == 1) {
				final AtomicInteger resultCode = new AtomicInteger();
				final TimeParseCallback timeCallback = new TimeParseCallback(0, slot, this.parentActivity, this.activity, Color.rgb(255, 255, 255));
				final ShellTask task = ShellRunner.exec(new String[] { "settings get secure night_display_custom_start_time" });
				task.setOutputCallback(timeCallback);
				task.setResultListener(new IntResultSetter(resultCode, 4));
				final String textToShow = this.parentActivity.getResources().getString(R.string.switchQs) + " (" + this.parentActivity.getResources().getString(R.string.tile2Custom) + ")";
				// This text is shown at once. TimeParseCallback replaces it with the time only if
				// the stored value is positive.
				PowerUtils.setSlotText(slot, textToShow, this.activity);
			} else if(PowerUtils.nightDisplayMode == 2) {
				final String textToShow = this.parentActivity.getResources().getString(R.string.switchQs) + " (" + this.parentActivity.getResources().getString(R.string.tile2Custom) + ")";
				PowerUtils.setSlotText(slot, textToShow, this.activity);
			}
		} else {
			if(PowerUtils.nightDisplayMode == 0) {
				PowerUtils.setSlotItem(slot, subtitle, iconId, iconRes, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.activity);
			} else if(PowerUtils.nightDisplayMode == 1) {
				final AtomicInteger resultCode = new AtomicInteger();
				final TimeParseCallback timeCallback = new TimeParseCallback(1, slot, this.parentActivity, this.activity, Color.rgb(255, 255, 255));
				// The end time goes to TimeParseCallback mode 1, which sets a full slot item with
				// a clock icon rather than plain text.
				final ShellTask task = ShellRunner.exec(new String[] { "settings get secure night_display_custom_end_time" });
				task.setOutputCallback(timeCallback);
				task.setResultListener(new IntResultSetter(resultCode, 4));
				final String textToShow = this.parentActivity.getResources().getString(R.string.switchQs) + " (" + this.parentActivity.getResources().getString(R.string.tile3Custom)  + ")";
				PowerUtils.setSlotItem(slot, textToShow, iconId, iconRes, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.activity);
			} else if(PowerUtils.nightDisplayMode == 2) {
				final String textToShow = this.parentActivity.getResources().getString(R.string.switchQs) + " (" + this.parentActivity.getResources().getString(R.string.tile3Custom)  + ")";
				PowerUtils.setSlotItem(slot, textToShow, iconId, iconRes, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.activity);
			}
		}
	}

}
