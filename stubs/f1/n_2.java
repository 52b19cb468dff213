package f1;

/** Stand-in for the root shell library's main-shell holder. */
public final class n_2 {
    public static boolean b;
    public static f1.b c;

    public static e1.e_2 d() { return null; }
}
