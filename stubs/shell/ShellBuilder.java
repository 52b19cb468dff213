package shell;

/** Stand-in for the root shell library's Shell.Builder. */
public final class ShellBuilder {
    public int flags;
    public ShellInitializer[] initializers;
    public long timeout;
}
