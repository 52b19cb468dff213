package system.poweraddons.com;

public final class DelayedAction implements Runnable {
    public final int code;
    public final MainActivity activity;

    public DelayedAction(int code, MainActivity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() { }
}
