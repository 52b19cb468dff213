package k;

import android.widget.PopupMenu;

/** Stand-in for the AndroidX popup-menu compat helper. */
public final class i0 {
    public static void g(PopupMenu menu) { }
}
