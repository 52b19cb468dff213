package task;

import shell.MenuItemSelectListener;
import shell.ShellCallback;

/** Stand-in for the root shell library's job. */
public abstract class ShellTask {
    public abstract void setOutputCallback(ShellCallback callback);

    public abstract void setResultListener(MenuItemSelectListener listener);
}
