/*
 * Robolectric tests of the popup menu opened from the main activity. Each test builds a fully set
 * up MainActivity, opens the menu with a click and then calls the menu's registered click listener
 * directly, as a user tap would. The tests cover the menu's size and its shake label, check that
 * each of four items shows exactly one group of views (and that group's extra views only when the
 * root property is true), and check that the preferences item restarts MainActivity. The root
 * system property is cleared after every test so it cannot leak into the next one.
 */
package system.poweraddons.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupMenu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MoreActionsMenuTest {
    /**
     * Menu item ids in group order: ITEMS[g - 1] is the item that must reveal GROUPS[g] and, with
     * root, EXTRAS[g].
     */
    private static final int[] ITEMS = {2131230859, 2131230858, 2131230856, 2131230855};
    /**
     * View ids for each group. No item selects index 0, so in the visibility test those views must
     * stay hidden on every pick.
     */
    private static final int[][] GROUPS = {
            {2131230919, 2131230811, 2131230851, 2131231282, 2131231173, 2131231203, 2131231151, 2131231153,
                    2131231152, 2131231157, 2131231211, 2131230843, 2131231353, 2131231167, 2131231059, 2131231324},
            {2131230804, 2131230900, 2131230847, 2131231101, 2131230973, 2131231000, 2131231252, 2131231352,
                    2131230821, 2131231332},
            {2131231033, 2131231032, 2131231052, 2131231054, 2131231042, 2131231046, 2131231051, 2131231036,
                    2131231041, 2131231325},
            {2131231038, 2131231055, 2131231050, 2131231049, 2131231044, 2131231043, 2131231031, 2131231035,
                    2131231037, 2131231317},
            {2131231034, 2131231040, 2131231039, 2131231045, 2131231053, 2131231048, 2131231030, 2131231028,
                    2131231309, 2131231312}};
    /**
     * Root-only views, aligned by index with GROUPS; index 0 has none, so its inner loop never
     * runs.
     */
    private static final int[][] EXTRAS = {{}, {2131231333, 2131231334, 2131231335, 2131231336, 2131231337, 2131231338},
            {2131231326, 2131231327, 2131231328, 2131231329, 2131231330, 2131231331},
            {2131231318, 2131231319, 2131231320, 2131231321, 2131231322, 2131231323},
            {2131231310, 2131231311, 2131231313, 2131231314, 2131231315, 2131231316}};

    @After
    public void clearRoot() {
        System.clearProperty("poweraddons.root");
    }

    /**
     * Grants everything before the activity is built, then cancels the activity's timer before any
     * assertion runs.
     */
    private static MainActivity start() {
        Grants.grantAll();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.timer.cancel();
        return a;
    }

    /**
     * Opens the menu and invokes its listener with the item of the given id, so the item's action
     * runs without needing a rendered menu.
     */
    private static PopupMenu pick(MainActivity a, int item) {
        a.findViewById(2131230808).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return popup;
    }

    @Test
    public void moreButtonShowsMenuWithShakeLabel() {
        MainActivity a = start();
        // Written after setup but before the menu opens. The torch label expected below therefore
        // reflects this flag at the time the menu is shown.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("shakedthetorchbool", true).commit();
        a.findViewById(2131230808).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        assertTrue(shadowOf(popup).getOnMenuItemClickListener() instanceof MoreActionsMenuListener);
        assertEquals(6, popup.getMenu().size());
        assertNotNull(popup.getMenu().findItem(2131230857));
        // The title must match both the helper's label and the string resource, so the two must
        // agree.
        assertEquals(PowerUtils.getShakeActionLabel(a), popup.getMenu().findItem(2131231029).getTitle().toString());
        assertEquals(a.getString(R.string.shakeLabelTorch), popup.getMenu().findItem(2131231029).getTitle().toString());
    }

    @Test
    public void eachItemShowsOnlyItsGroupAndExtrasWithRoot() {
        // The whole pass runs once without root and once with it, and each pass builds its own
        // activity after the property is set.
        for (boolean root : new boolean[]{false, true}) {
            System.setProperty("poweraddons.root", "" + root);
            MainActivity a = start();
            for (int g = 1; g <= 4; g++) {
                // Items are picked one after another on the same activity, so each pick must also
                // hide whatever the previous pick showed.
                pick(a, ITEMS[g - 1]);
                for (int other = 0; other <= 4; other++) {
                    for (int id : GROUPS[other]) {
                        // For g = 2, for example, every id in GROUPS[2] must be visible and every
                        // id in GROUPS[0], [1], [3] and [4] must be hidden.
                        assertEquals("root " + root + " group " + g + " view " + id,
                                other == g, a.findViewById(id).getVisibility() == View.VISIBLE);
                    }
                    for (int id : EXTRAS[other]) {
                        // Extras need both the matching group and root, so in the pass without
                        // root every extra stays hidden, even for the picked group.
                        assertEquals("root " + root + " group " + g + " extra " + id,
                                other == g && root, a.findViewById(id).getVisibility() == View.VISIBLE);
                    }
                }
                // This view stays visible whichever group is picked.
                assertEquals(View.VISIBLE, a.findViewById(2131231308).getVisibility());
            }
        }
    }

    @Test
    public void preferencesItemRestartsIntoPreferences() {
        MainActivity a = start();
        pick(a, 2131230857);
        // The flag is read back from stored preferences, so the item must have committed it by the
        // time the listener returns.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("theprefsactive", false));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The exact flag value is compared, so adding or removing any flag on the restart intent
        // fails here.
        assertEquals(268468224, started.getFlags());
    }
}
