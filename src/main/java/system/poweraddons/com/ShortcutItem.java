/*
 * Holds one launchable entry: label, package, component, icon, summary and whether it is a system
 * entry, all fixed at construction. A mutable intent and category set are attached afterwards.
 */
package system.poweraddons.com;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Set;

public final class ShortcutItem {
    public final String label;
    public final String packageName;
    public final ComponentName component;
    public final boolean isSystem;
    public final Drawable icon;
    public final String summary;
    public final int mode;
    /**
     * Not assigned by the constructor, so it stays null until a caller sets it.
     */
    public Intent intent;
    /**
     * Raw Set, so element types are not checked; it is null until assigned.
     */
    public Set categories;

    public ShortcutItem(String label, String packageName, ComponentName component, boolean isSystem, Drawable icon, String summary, int order) {
        this.label = label;
        this.packageName = packageName;
        this.component = component;
        this.isSystem = isSystem;
        this.icon = icon;
        this.summary = summary;
        // The constructor's order argument is stored in the field named mode.
        this.mode = order;
    }
}
