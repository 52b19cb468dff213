package k;

import android.os.Build;
import android.widget.PopupMenu;

/** Stand-in for the AndroidX popup-menu compat helper. */
public final class i0 {
    public static void g(PopupMenu menu) {
        if (Build.VERSION.SDK_INT >= 29) {
            menu.setForceShowIcon(true);
        }
    }
}
