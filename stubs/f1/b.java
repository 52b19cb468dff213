package f1;

/** Stand-in for the root shell library's Shell.Builder. */
public final class b {
    public int b;
    public e1.b[] c;
    public long a;
}
