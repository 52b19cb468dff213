/*
 * Resizes one of three panels of the activity to a height derived from the screen height and a
 * measured layout, and stores that height in PowerUtils. The layout must already be measured when
 * this runs. Before that, getHeight() returns 0 and the panel would grow by the whole screen
 * height.
 */
package system.poweraddons.com;

import android.widget.LinearLayout;

public final class LayoutHeightUpdater implements Runnable {

	public final MainActivity activity;
	public final LinearLayout layout;
	public final int mode;

	public LayoutHeightUpdater(final LinearLayout layout, final MainActivity activity, final int mode) {
		this.mode = mode;
		this.layout = layout;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Mode 0 sizes main, mode 1 sizes powerQSTominSdkVersion, and any other mode sizes
		// powerQSTileTitle. Each stores its height in its own PowerUtils field.
		switch(this.mode) {
			case 1:
				// The height is 100 dp plus the space the layout leaves free. With screenHeight
				// 2000, a 1700 px layout and dpToPx(100) giving 300, the panel gets 300 + 300 =
				// 600 px. The other two cases use the same formula.
				PowerUtils.secondLayoutHeight = PowerUtils.dpToPx(100) + (PowerUtils.screenHeight - layout.getHeight());
				this.activity.findViewById(R.id.powerQSTominSdkVersion).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PowerUtils.secondLayoutHeight));
				return;
			case 0:
				PowerUtils.firstLayoutHeight = PowerUtils.dpToPx(100) + (PowerUtils.screenHeight - layout.getHeight());
				this.activity.findViewById(R.id.main).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PowerUtils.firstLayoutHeight));
				return;
			default:
				PowerUtils.thirdLayoutHeight = PowerUtils.dpToPx(100) + (PowerUtils.screenHeight - layout.getHeight());
				this.activity.findViewById(R.id.powerQSTileTitle).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PowerUtils.thirdLayoutHeight));
		}
	}

}
