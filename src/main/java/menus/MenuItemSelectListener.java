/*
 * Single-method callback that receives a chosen MenuItem and answers with a boolean.
 */
package menus;

import android.view.MenuItem;

public interface MenuItemSelectListener {
    boolean onMenuItemSelected(MenuItem menuItem);
}
