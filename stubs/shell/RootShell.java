package shell;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the root shell library's shell implementation. */
public final class RootShell extends Shell {
    // Every command run with root other than `settings get|put`, in order. Tests read and clear it.
    public static final List<String> commands = Collections.synchronizedList(new ArrayList<>());

    // Runs one command line as a rooted device would; output lines go to out. Returns the exit code.
    public int run(String line, List<String> out) {
        String[] w = line.trim().split("\\s+");
        if (w.length >= 4 && w[0].equals("settings") && w[2].matches("global|secure|system")) {
            ContentResolver resolver = appContext().getContentResolver();
            if (w[1].equals("get") && w.length == 4) {
                out.add(String.valueOf(get(resolver, w[2], w[3])));
                return 0;
            }
            if (w[1].equals("put") && w.length >= 5) {
                // Quote marks stay in the stored value, since only whitespace splits words; a real
                // shell would strip them.
                String value = line.trim().split("\\s+", 5)[4];
                return put(resolver, w[2], w[3], value) ? 0 : 1;
            }
        }
        // Other commands are only recorded and report exit code 0, where a real shell would run
        // them.
        commands.add(line.trim());
        return 0;
    }

    private static String get(ContentResolver resolver, String table, String key) {
        switch (table) {
            case "global": return Settings.Global.getString(resolver, key);
            case "secure": return Settings.Secure.getString(resolver, key);
            default: return Settings.System.getString(resolver, key);
        }
    }

    private static boolean put(ContentResolver resolver, String table, String key, String value) {
        switch (table) {
            case "global": return Settings.Global.putString(resolver, key, value);
            case "secure": return Settings.Secure.putString(resolver, key, value);
            default: return Settings.System.putString(resolver, key, value);
        }
    }

    // The running application (on a device and under Robolectric alike).
    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
