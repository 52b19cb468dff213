package e1;

import android.content.Context;

/** Stand-in for the root shell library's Shell.Initializer. */
public abstract class b {
    public abstract boolean a(Context context, e_2 shell);
}
