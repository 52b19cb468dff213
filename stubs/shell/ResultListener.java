package shell;

/** Stand-in for the root shell library's result listener. */
public interface ResultListener {
    void onResult(result.CommandResult result);
}
