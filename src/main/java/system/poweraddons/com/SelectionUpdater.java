/*
 * Scrolls a ListView to a remembered selection and writes the current choice into a header
 * TextView of the activity. Modes 0 and 1 both use PowerUtils.shakeSelection and write to title1,
 * differing only in where the app name comes from. Any other mode uses the shortcut selection and
 * label and writes to shortcutTitle.
 */
package system.poweraddons.com;

import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

public final class SelectionUpdater implements Runnable {

	public final MainActivity parentActivity;
	public final MainActivity activity;
	public final ListView list;
	public final int mode;

	public SelectionUpdater(final ListView listView, final MainActivity activity, final MainActivity parentActivity, final int mode) {
		this.mode = mode;
		this.list = listView;
		this.activity = activity;
		this.parentActivity = parentActivity;
	}

	@Override
	public final void run() {
		switch(this.mode) {
			case 1:
				list.setSelection(PowerUtils.shakeSelection);
				((TextView) this.parentActivity.findViewById(R.id.title1)).setText(this.activity.getResources().getString(R.string.fullLaunchShakeDisplay2) + ": " + PowerUtils.shakeAppName);
				return;
			case 0:
				list.setSelection(PowerUtils.shakeSelection);
				((TextView) this.parentActivity.findViewById(R.id.title1)).setText(this.activity.getResources().getString(R.string.fullLaunchShakeDisplay2) + ": " + PreferenceManager.getDefaultSharedPreferences(this.activity).getString("sensorshakeappnamepref", "nothing"));
				return;
			default:
				list.setSelection(PowerUtils.shortcutSelection);
				((TextView) this.parentActivity.findViewById(R.id.shortcutTitle)).setText(this.activity.getResources().getString(R.string.fullLaunchShortcutDisplay2) + ": " + PowerUtils.shortcutLabel);
				return;
		}
	}

}
