/*
 * Saves one radio button's checked state as a boolean preference and looks up the next button, so
 * a caller can pass a sequence of buttons through repeated calls.
 */
package system.poweraddons.com;

import android.view.View;
import android.widget.RadioButton;

/** One step of the radio-button chain onprefsokClick builds. */
public final class RadioPrefChain {
    /**
     * Stores the button's state under key and returns the view nextId, so the caller can chain the
     * next button into the following call.
     */
    public static View saveAndNext(RadioButton button, MainActivity activity, String key, int nextId) {
        PowerUtils.putBooleanPref(activity, key, button.isChecked());
        return activity.findViewById(nextId);
    }
}
