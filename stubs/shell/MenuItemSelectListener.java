package shell;

/** Stand-in for the root shell library's result listener. */
public interface MenuItemSelectListener {
    void onResult(result.CommandResult result);
}
