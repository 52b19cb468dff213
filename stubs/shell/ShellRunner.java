package shell;

/** Stand-in for the root shell library's command entry point. */
public final class ShellRunner {
    // The same job as e1.e_2.b: ShellTask's setters hand on to f1.r_2's g0 and X.
    public static task.ShellTask exec(String[] commands) {
        return e1.e_2.b(commands);
    }
}
