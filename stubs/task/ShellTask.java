package task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import shell.InputStreamSource;
import shell.ResultListener;
import shell.RootShell;
import shell.Shell;
import shell.ShellCallback;

/** Stand-in for the root shell library's job. */
public class ShellTask {
    // Sources: command Strings and InputStreamSource streams (each line a command).
    public final List<Object> sources = new ArrayList<>();
    // Output lines and exit code of the last run (set before any callback is posted).
    public final List<String> output = new ArrayList<>();
    public int exitCode;
    private final RootShell shell;
    private ShellCallback callback;

    public ShellTask(RootShell shell) {
        this.shell = shell;
    }

    // Runs the job synchronously, no callbacks.
    public void exec() {
        output.clear();
        if (!Shell.rootGranted()) {
            exitCode = 1;
            return;
        }
        exitCode = 0;
        for (Object source : sources) {
            List<String> lines = new ArrayList<>();
            if (source instanceof InputStreamSource) {
                lines.addAll(((InputStreamSource) source).lines());
            } else {
                lines.add(String.valueOf(source));
            }
            for (String line : lines) {
                String command = line.trim();
                if (!command.isEmpty() && !command.startsWith("#")) {
                    exitCode = shell.run(command, output);
                }
            }
        }
    }

    public void setOutputCallback(ShellCallback callback) {
        this.callback = callback;
    }

    // Runs the job now, then posts the output lines and the result to the main thread.
    public void setResultListener(ResultListener listener) {
        // The commands run here on the calling thread and only the callbacks are posted; the root
        // shell library runs a submitted job in the background.
        exec();
        final ShellCallback cb = callback;
        final List<String> lines = new ArrayList<>(output);
        final int code = exitCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb != null) {
                for (String line : lines) {
                    cb.onOutput(line);
                }
            }
            if (listener != null) {
                listener.onResult(new result.CommandResult(code));
            }
        });
    }
}
