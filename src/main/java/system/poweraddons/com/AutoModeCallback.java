/*
 * Reacts to the output of a shell query that reports a toggle and updates a quick-settings slot to
 * match. The parsed state goes into the shared PowerUtils.toggleValue, which other callbacks also
 * write. For the "thenightlight" key, the slot is not drawn here. Instead it starts a second shell
 * query for night_display_auto_mode and passes the state to a NightTimeCallback, which draws the
 * slot once that answer arrives. Every other key draws the slot right here.
 */
package system.poweraddons.com;

import android.graphics.Color;

import java.util.concurrent.atomic.AtomicInteger;

import shell.ShellCallback;
import shell.ShellRunner;
import task.ShellTask;

public final class AutoModeCallback extends ShellCallback {

	public final MainActivity parentActivity;
	public final MainActivity activity;
	public final String subtitle;
	public final String title;
	public final String key;
	public final int slot;
	public final int iconRes;
	public final int iconId;

	public AutoModeCallback(final String key, final MainActivity activity, final MainActivity parentActivity, final int slot, final int iconId, final int iconRes, final String title, final String subtitle) {
		this.key = key;
		this.activity = activity;
		this.parentActivity = parentActivity;
		this.slot = slot;
		this.iconId = iconId;
		this.iconRes = iconRes;
		this.title = title;
		this.subtitle = subtitle;
	}

	@Override
	public final void onOutput(Object value) {
		final String output = (String) value;
		// Only the exact string "1" counts as on. Any other output, including "1" with surrounding
		// whitespace, counts as off.
		PowerUtils.toggleValue = output.equals("1");
		if(PowerUtils.toggleValue) {
			if(this.key.equals("thenightlight")) {
				final String title = this.activity.getResources().getString(R.string.nightModeColorTemperature);
				final String subtitle = this.activity.getResources().getString(R.string.tile5);
				final AtomicInteger resultCode = new AtomicInteger();
				// The current state becomes NightTimeCallback's first argument, which picks its
				// end-time rendering when on and its start-time rendering when off. Both branches
				// of this method pass it the same way.
				final NightTimeCallback nightCallback = new NightTimeCallback(PowerUtils.toggleValue, this.slot, title, this.parentActivity, this.activity, subtitle, iconId, iconRes);
				final ShellTask task = ShellRunner.exec(new String[] { "settings get secure night_display_auto_mode" });
				task.setOutputCallback(nightCallback);
				task.setResultListener(new IntResultSetter(resultCode, 3));
			} else if(this.key.equals("theautorotate")) {
				// On: the slot gets the subtitle, the icon, the fixed colour and
				// PowerUtils.defaultColor. The "theautorotate" branch and the default branch do
				// exactly the same.
				PowerUtils.setSlotItem(slot, this.subtitle, iconId, iconRes, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.parentActivity);
			} else {
				PowerUtils.setSlotItem(slot, this.subtitle, iconId, iconRes, Color.rgb(59, 64, 119), PowerUtils.defaultColor, this.parentActivity);
			}
		} else {
			if(this.key.equals("thenightlight")) {
				final String title = this.activity.getResources().getString(R.string.nightModeColorTemperature);
				final String subtitle = this.activity.getResources().getString(R.string.tile5);
				final AtomicInteger resultCode = new AtomicInteger();
				final NightTimeCallback nightCallback = new NightTimeCallback(PowerUtils.toggleValue, this.slot, title, this.parentActivity, this.activity, subtitle, iconId, iconRes);
				final ShellTask task = ShellRunner.exec(new String[] { "settings get secure night_display_auto_mode" });
				task.setOutputCallback(nightCallback);
				task.setResultListener(new IntResultSetter(resultCode, 3));
			} else if(this.key.equals("theautorotate")) {
				// Off: only the slot text is set to the title, with no icon or colour change. This
				// is again the same for "theautorotate" and any other key.
				PowerUtils.setSlotText(slot, this.title, this.parentActivity);
			} else {
				PowerUtils.setSlotText(slot, this.title, this.parentActivity);
			}
		}
	}

}
