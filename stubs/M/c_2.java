package M;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedDispatcher;

/** Stand-in for the AndroidX API-33 compat helpers. */
public final class c_2 {
    public static PackageManager.PackageInfoFlags b() { return null; }
    public static void k(OnBackInvokedDispatcher dispatcher, Object callback) { }
}
