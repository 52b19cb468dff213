package p0;

import android.app.Activity;
import android.content.Context;

/** Stand-in for AndroidX ContextCompat / ActivityCompat permission helpers. */
public final class c_2 {
    public static int g(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void C(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
