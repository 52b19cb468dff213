package shell;

import task.ShellTask;

/** Stand-in for the root shell library's command entry point. */
public final class ShellRunner {
    // A job of the given commands on the main shell (made on first use).
    public static ShellTask exec(String[] commands) {
        ShellTask job = new ShellTask(MainShell.get());
        for (String command : commands) {
            job.sources.add(command);
        }
        return job;
    }
}
