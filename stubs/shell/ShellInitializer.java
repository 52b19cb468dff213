package shell;

import android.content.Context;

/** Stand-in for the root shell library's Shell.Initializer. */
public abstract class ShellInitializer {
    public abstract boolean onInit(Context context, Shell shell);
}
