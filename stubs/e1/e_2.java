package e1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the root shell library's Shell. */
public abstract class e_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();

    public static f1.r_2 b(String[] commands) { return null; }

    public static boolean rootGranted() { return false; }
}
