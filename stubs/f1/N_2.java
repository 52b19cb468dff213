package f1;

/** Stand-in for the root shell library's shell implementation. */
public final class N_2 extends e1.e_2 {
}
