package shell;

/** Stand-in for the root shell library's output callback. */
public abstract class ShellCallback {
    public abstract void onOutput(Object value);
}
