package results;

import java.util.List;

/** Stand-in for the root shell library's job result. */
public final class CommandResult {
    public final boolean success;
    public final List<String> data;

    public CommandResult(boolean success, List<String> data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccessful() { return success; }
}
