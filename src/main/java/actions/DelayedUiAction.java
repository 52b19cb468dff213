package actions;

import system.poweraddons.com.DelayedUiTask;
import system.poweraddons.com.MainActivity;

public final class DelayedUiAction implements Runnable {
    public final DelayedUiTask task;
    public final int code;
    public final MainActivity activity;

    public DelayedUiAction(DelayedUiTask task, int code, MainActivity activity) {
        this.task = task;
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void run() { }
}
