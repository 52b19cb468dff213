/*
 * A run helper rather than a check. It launches the activity named by the start property after
 * Grants.grantAll, lets the main looper run for 900 ms, then prints the text of whatever is
 * showing. A visible AlertDialog wins over the activity window, and its title and message print
 * before its views.
 */
package system.poweraddons.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts one component of the app under Robolectric with the first-start grants and prints what
 * its screen shows: mvn -q test -Dtest=AppStart [-Dstart=QuickOpenScreenshot] [-Dpoweraddons.root=true]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Grants.grantAll();
        // The name is resolved inside this package and must name an Activity subclass, otherwise
        // asSubclass throws ClassCastException.
        Class<? extends Activity> component = Class.forName("system.poweraddons.com." + System.getProperty("start", "MainActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(component).setup().get();
        // 900 ms covers steps posted at delays up to that, such as the 800 ms steps in
        // QuickOpenScreenshot.startScreenshot.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
            print(dialog.getWindow().getDecorView());
        } else {
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible view is skipped together with all its children, and an empty TextView
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
