package system.poweraddons.com;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sizes a spacer TextView to 100dp plus the screen height left below the layout. It must run after
 * layout, because getHeight() returns 0 before then. For example, with screenHeight 2000, layout
 * height 1700 and dpToPx(100) equal to 300, the spacer is 600 pixels.
 */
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
		// powerQSTileTitle. Each stores its height in its own PowerUtils field. Width -1 is
		// MATCH_PARENT.
		switch(this.mode) {
			case 1:
				final View bannerOfPrivacy_2 = layout;
				int bannerOfPrivacy_Height = bannerOfPrivacy_2.getHeight();
				int deviceBottomNav_2 = PowerUtils.screenHeight - bannerOfPrivacy_Height;
				PowerUtils.secondLayoutHeight = PowerUtils.dpToPx(100) + deviceBottomNav_2;
				((TextView) this.activity.findViewById(R.id.powerQSTominSdkVersion)).setLayoutParams(new LinearLayout.LayoutParams(-1, PowerUtils.secondLayoutHeight));
				return;
			case 0:
				final View bannerOfPrivacy = layout;
				int bannerOfPrivacy_Height_2 = bannerOfPrivacy.getHeight();
				int deviceBottomNav = PowerUtils.screenHeight - bannerOfPrivacy_Height_2;
				PowerUtils.firstLayoutHeight = PowerUtils.dpToPx(100) + deviceBottomNav;
				((TextView) this.activity.findViewById(R.id.main)).setLayoutParams(new LinearLayout.LayoutParams(-1, PowerUtils.firstLayoutHeight));
				return;
			default:
				final View bannerOfPrivacy_3 = layout;
				int bannerOfPrivacy_Height_3 = bannerOfPrivacy_3.getHeight();
				int deviceBottomNav_3 = PowerUtils.screenHeight - bannerOfPrivacy_Height_3;
				PowerUtils.thirdLayoutHeight = PowerUtils.dpToPx(100) + deviceBottomNav_3;
				((TextView) this.activity.findViewById(R.id.powerQSTileTitle)).setLayoutParams(new LinearLayout.LayoutParams(-1, PowerUtils.thirdLayoutHeight));
		}
	}

}
