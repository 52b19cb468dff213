package system.poweraddons.com;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    public Drawable icon;
    public Drawable arrowIcon;
    public String name;
    public String className;
    public int count;
}
