package system.poweraddons.com;

import android.app.Activity;

public class QuickOpenScreenshot extends Activity {
    public final void startScreenshot() { }
}
