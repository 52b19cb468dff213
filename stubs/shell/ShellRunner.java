package shell;

/** Stand-in for the root shell library's command entry point. */
public final class ShellRunner {
    public static task.ShellTask exec(String[] commands) { return null; }
}
