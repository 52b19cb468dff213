package system.poweraddons.com;

import android.app.Activity;

public class QuickOpenBatteryData extends Activity {
}
