package B;

import android.content.pm.PackageInfo;

/** Stand-in for AndroidX PackageInfoCompat. */
public final class a_2 {
    public static long b(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
