package androidx.fragment.app;

/** Stand-in for the AndroidX fragment the receiver's third kind calls. */
public class f {
    public void h() { }
}
