package f1;

import android.util.Log;

/** Stand-in for the root shell library's logger. */
public final class T_2 {
    public static void b(Throwable error, String tag) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
