package L;

import android.view.View;
import android.widget.RadioButton;

import system.poweraddons.com.MainActivity;
import system.poweraddons.com.PowerUtils;

/** One step of the radio-button chain onprefsokClick builds. */
public final class l_2 {
    /**
     * Stores the button's state under key and returns the view nextId, so the caller can chain the
     * next button into the following call.
     */
    public static View d(RadioButton button, MainActivity activity, String key, int nextId) {
        PowerUtils.putBooleanPref(activity, key, button.isChecked());
        return activity.findViewById(nextId);
    }
}
