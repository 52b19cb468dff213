package callbacks;

/** Stand-in for the root shell library's result callback. */
public interface CommandCallback {
    void onCommandResult(results.CommandResult result);
}
