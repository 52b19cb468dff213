/*
 * Turns a seek bar position into a screen brightness value and writes it to the system
 * "screen_brightness" setting. The linear mapping scales progress by 2.56 when brightnesscheckpref
 * is on, and falls back to a fixed 100 otherwise. Either curve preference then replaces that value
 * with one found by a binary search of a PowerActions curve table and the matching compute method;
 * curve one runs last, so it wins when both are on. The percentage label follows the drag, and on
 * release the status text is restored too, unless preferences are open.
 */
package system.poweraddons.com;

import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener{
    public final MainActivity activity;

    public BrightnessSeekListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int brightness;

        if (PowerActions.isPrefEnabled(PowerActions.appContext, "brightnesscheckpref")) {
            // Example: progress 50 gives (int) 128.0 = 128, and progress 100 gives 256.
            brightness = (int) (progress * 2.56F);
        } else {
            brightness = 100;
        }

        // binary search for the curve table row closest to the progress
        if (PreferenceManager.getDefaultSharedPreferences(PowerActions.appContext).getBoolean("brightnesscheckcurvedtwopref", false)) {
            // Binary search over rows 0..98, keyed on column 0, which must be ascending. It stops
            // when a row lies within 1 of progress or the range empties. above is true when
            // progress lies above the last row probed.
            int index = 0;
            boolean above = true;
            int low = 0;
            int high = 98;
            while (true) {
                if (low > high) {
                    // The range is empty, so index is the last row probed and above tells which
                    // side of that row progress lies on.
                    brightness = PowerActions.computeCurvedBrightnessTwo(progress, index, true, above);
                    break;
                }
                index = (high + low) / 2;
                // Example: progress 40 against a row key of 39 gives a difference of 1, so the row
                // is taken with above true.
                int difference = progress - PowerActions.curveTableTwo[index][0];
                if (difference > 0) {
                    above = true;
                } else {
                    above = false;
                }
                // A difference of -1, 0 or 1 counts as a hit, so an exact key match is not needed.
                if (Math.abs(difference) < 2) {
                    brightness = PowerActions.computeCurvedBrightnessTwo(progress, index, true, above);
                    break;
                }
                if (above) {
                    low = index + 1;
                } else {
                    high = index - 1;
                }
            }
        }
        // let's check curveTableOne
        if (PreferenceManager.getDefaultSharedPreferences(PowerActions.appContext).getBoolean("brightnesscheckcurvedonepref", false)) {
            // The same search over curveTableOne; it runs after the curve two search, so with both
            // preferences on, this result is the one written.
            int index = 0;
            boolean above = true;
            int low = 0;
            int high = 98;
            while (true) {
                if (low > high) {
                    brightness = PowerActions.computeCurvedBrightnessOne(progress, index, true, above);
                    break;
                }
                index = (high + low) / 2;
                int difference = progress - PowerActions.curveTableOne[index][0];
                if (difference > 0) {
                    above = true;
                } else {
                    above = false;
                }
                if (Math.abs(difference) < 2) {
                    brightness = PowerActions.computeCurvedBrightnessOne(progress, index, true, above);
                    break;
                }
                if (above) {
                    low = index + 1;
                } else {
                    high = index - 1;
                }
            }
        }

        //now, set brightness
        Settings.System.putInt(PowerActions.appContext.getContentResolver(), "screen_brightness", brightness);
        // While preferences are open the brightness is still written, but the main screen label is
        // left as it is.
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
        // On release, the short status text is restored and the long label shows the final
        // position as a percentage.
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
