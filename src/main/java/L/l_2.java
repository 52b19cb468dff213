package L;

import android.view.View;
import android.widget.RadioButton;

import system.poweraddons.com.MainActivity;

public final class l_2 {
    public static View d(RadioButton button, MainActivity activity, String key, int nextId) { return null; }
}
