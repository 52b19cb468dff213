/*
 * Immutable row data for the app picker, fixed at construction.
 */
package system.poweraddons.com;

import android.graphics.drawable.Drawable;

/** One row of the app picker (ItemListAdapter type 0). */
public final class AppEntry {
    public final Drawable icon;
    public final Drawable arrowIcon;
    public final String name;
    /**
     * PowerUtils stores the launcher activity's package name here and compares it with the saved
     * shake app package.
     */
    public final String className;
    // Nonzero marks the row: the adapter shows "name (count)" on a grey background.
    public final int count;

    public AppEntry(Drawable icon, Drawable arrowIcon, String name, String className, int count) {
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.name = name;
        this.className = className;
        this.count = count;
    }
}
