package system.poweraddons.com;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Writes the system screen brightness directly from the seek bar's progress, optionally mapped
 * through a curve table.
 */
public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final MainActivity activity;

    public BrightnessSeekListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float brightnessf;
        int brightness;

        if (PowerActions.isPrefEnabled(PowerActions.appContext, "brightnesscheckpref")) {
            // Linear mapping, e.g. progress 50 gives 50 × 2.56 = 128.
            brightnessf = (float) progress * (float) 2.56;
            brightness = (int) brightnessf;
        } else {
            // With the linear option off the value is a fixed 100, unless a curved option below
            // overrides it.
            brightness = 100;
        }

        // binary search for the curve table row closest to the progress
        if (PreferenceManager.getDefaultSharedPreferences(PowerActions.appContext).getBoolean("brightnesscheckcurvedtwopref", false)) {
            // Binary search over rows 0..98, keyed on column 0, which must be ascending. It stops
            // when a row lies within 1 of progress or the range empties. isFound is true when
            // progress lies above the last row probed.
            int index = 0;
            boolean isFound = true;
            int upward = 0;
            int lowered = 98;
            while (true) {
                if (upward > lowered) {
                    brightness = PowerActions.computeCurvedBrightnessTwo(progress, index, true, isFound);
                    break;
                }
                index = (lowered + upward) / 2;
                int iOne = progress - PowerActions.curveTableTwo[index][0];
                if (iOne > 0) {
                    isFound = true;
                } else {
                    isFound = false;
                }
                if (Math.abs(iOne) < 2) {
                    brightness = PowerActions.computeCurvedBrightnessTwo(progress, index, true, isFound);
                    break;
                }
                if (isFound) {
                    upward = index + 1;
                } else {
                    lowered = index - 1;
                }
            }
        }
        // let's check curveTableOne
        if (PreferenceManager.getDefaultSharedPreferences(PowerActions.appContext).getBoolean("brightnesscheckcurvedonepref", false)) {
            // If both curved options are on, this search runs last and its result wins.
            int index = 0;
            boolean isFound = true;
            int upward = 0;
            int lowered = 98;
            while (true) {
                if (upward > lowered) {
                    brightness = PowerActions.computeCurvedBrightnessOne(progress, index, true, isFound);
                    break;
                }
                index = (lowered + upward) / 2;
                int iOne = progress - PowerActions.curveTableOne[index][0];
                if (iOne > 0) {
                    isFound = true;
                } else {
                    isFound = false;
                }
                if (Math.abs(iOne) < 2) {
                    brightness = PowerActions.computeCurvedBrightnessOne(progress, index, true, isFound);
                    break;
                }
                if (isFound) {
                    upward = index + 1;
                } else {
                    lowered = index - 1;
                }
            }
        }

        //now, set brightness
        Settings.System.putInt(PowerActions.appContext.getContentResolver(), "screen_brightness", brightness);
        // View text is only touched while the preferences screen is closed.
        if (PowerActions.preferencesOpen) {
            Log.w("System Power", "Preferences are open");
        } else {
            TextView textViewA = activity.findViewById(R.id.powerTextViewLong);
            textViewA.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PowerActions.preferencesOpen) {
            Log.w("System Power", "Preferences are open");
        } else {
            TextView textViewA = activity.findViewById(R.id.powerTextView);
            textViewA.setText(PowerActions.statusText);
            TextView textViewB = activity.findViewById(R.id.powerTextViewLong);
            textViewB.setText(seekBar.getProgress() + "%");
        }
    }
}
