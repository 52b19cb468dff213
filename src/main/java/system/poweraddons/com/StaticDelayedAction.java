package system.poweraddons.com;

public final class StaticDelayedAction implements Runnable {
    public final int code;

    public StaticDelayedAction(int code) {
        this.code = code;
    }

    @Override
    public final void run() { }
}
