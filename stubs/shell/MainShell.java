package shell;

/** Stand-in for the root shell library's main-shell holder. */
public final class MainShell {
    public static boolean created;
    public static ShellBuilder builder;
    private static RootShell shell;

    public static Shell cached() {
        return shell;
    }

    // The main shell, made from the builder the first time (its initializers run once).
    public static synchronized RootShell get() {
        if (shell == null) {
            shell = new RootShell();
            created = true;
            if (builder != null && builder.initializers != null) {
                for (ShellInitializer initializer : builder.initializers) {
                    if (initializer != null) {
                        initializer.onInit(RootShell.appContext(), shell);
                    }
                }
            }
        }
        return shell;
    }
}
