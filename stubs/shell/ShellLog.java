package shell;

import android.util.Log;

/** Stand-in for the root shell library's logger. */
public final class ShellLog {
    public static void error(Throwable error, String tag) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }
}
