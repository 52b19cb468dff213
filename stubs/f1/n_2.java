package f1;

/** Stand-in for the root shell library's main-shell holder. */
public final class n_2 {
    public static boolean b;
    public static f1.b c;
    private static N_2 shell;

    public static e1.e_2 d() {
        return shell;
    }

    // The main shell, made from the builder c the first time (its initializers run once).
    public static synchronized N_2 main() {
        if (shell == null) {
            shell = new N_2();
            b = true;
            if (c != null && c.c != null) {
                for (e1.b initializer : c.c) {
                    if (initializer != null) {
                        initializer.a(N_2.appContext(), shell);
                    }
                }
            }
        }
        return shell;
    }
}
