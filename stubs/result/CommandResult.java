package result;

/** Stand-in for the root shell library's exit-code result. */
public final class CommandResult {
    public final int value;

    public CommandResult(int value) {
        this.value = value;
    }
}
