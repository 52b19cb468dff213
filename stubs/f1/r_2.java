package f1;

import java.util.ArrayList;
import java.util.List;

import shell.MenuItemSelectListener;
import shell.ShellCallback;

/** Stand-in for the root shell library's job. */
public class r_2 extends task.ShellTask {
    public final List<Object> g = new ArrayList<>();

    public r_2(N_2 shell) { }

    public void q() { }

    public void g0(ShellCallback callback) { }

    public void X(MenuItemSelectListener listener) { }

    @Override
    public void setOutputCallback(ShellCallback callback) { g0(callback); }

    @Override
    public void setResultListener(MenuItemSelectListener listener) { X(listener); }
}
