package e1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the root shell library's Shell. */
public abstract class e_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();

    // A job of the given commands on the main shell (made on first use).
    public static f1.r_2 b(String[] commands) {
        f1.r_2 job = new f1.r_2(f1.n_2.main());
        for (String command : commands) {
            job.g.add(command);
        }
        return job;
    }

    // Root is a setting here, never a real su: -Dpoweraddons.root=true grants it.
    public static boolean rootGranted() {
        return "true".equals(System.getProperty("poweraddons.root"));
    }
}
