package f1;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import shell.MenuItemSelectListener;
import shell.ShellCallback;

/** Stand-in for the root shell library's job. */
public class r_2 extends task.ShellTask {
    // Sources: command Strings and l_2 streams (each line a command).
    public final List<Object> g = new ArrayList<>();
    // Output lines and exit code of the last run (set before any callback is posted).
    public final List<String> output = new ArrayList<>();
    public int exitCode;
    private final N_2 shell;
    private ShellCallback callback;

    public r_2(N_2 shell) {
        this.shell = shell;
    }

    // Runs the job synchronously, no callbacks.
    public void q() {
        output.clear();
        if (!e1.e_2.rootGranted()) {
            exitCode = 1;
            return;
        }
        exitCode = 0;
        for (Object source : g) {
            List<String> lines = new ArrayList<>();
            if (source instanceof l_2) {
                lines.addAll(((l_2) source).lines());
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

    public void g0(ShellCallback callback) {
        this.callback = callback;
    }

    // Runs the job now, then posts the output lines and the result to the main thread.
    public void X(MenuItemSelectListener listener) {
        q();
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

    @Override
    public void setOutputCallback(ShellCallback callback) { g0(callback); }

    @Override
    public void setResultListener(MenuItemSelectListener listener) { X(listener); }
}
