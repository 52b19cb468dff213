/*
 * Runnable posted for later that acts without an activity; its code is fixed at construction, and
 * any value except 0 makes run do nothing.
 */
package system.poweraddons.com;

/** Delayed step that needs no activity: code 0 takes the root screenshot. */
public final class StaticDelayedAction implements Runnable {
    public final int code;

    public StaticDelayedAction(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        // The activity has been moved to back by now, so the application context is used.
        if (code == 0) {
            PowerActions.takeScreenshot(PowerActions.appContext);
        }
    }
}
