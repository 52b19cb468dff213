package shell;

/** Stand-in for the root shell library's Shell. */
public abstract class Shell {
    // Root is a setting here, never a real su: -Dpoweraddons.root=true grants it.
    public static boolean rootGranted() {
        return "true".equals(System.getProperty("poweraddons.root"));
    }
}
