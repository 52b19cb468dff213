package f1;

/** Stand-in for the root shell library's logger. */
public final class T_2 {
    public static void b(Throwable error, String tag) { }
}
