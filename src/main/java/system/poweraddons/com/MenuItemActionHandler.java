/*
 * Handles two kinds of events for a MainActivity: menu selections, which switch which set of items
 * is visible, and command results, which run a follow-up shell command after a successful one. The
 * menu path keys only on the selected item id and never reads command. The result path keys only
 * on command, fixed at construction. Both paths act through static PowerActions helpers on the
 * stored activity. Every visibility branch writes the same ids, so the resulting state depends
 * only on the chosen item and hasExtraOptions, not on what was visible before.
 */
package system.poweraddons.com;

import android.view.MenuItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import results.CommandResult;
import menus.MenuItemSelectListener;
import callbacks.CommandCallback;

public final class MenuItemActionHandler implements CommandCallback, MenuItemSelectListener {
    /**
     * Selects the follow-up in onCommandResult: 0 to 3 each map to their own command and any other
     * value falls through to reboot recovery.
     */
    public final int command;
    /**
     * Passed to every PowerActions call; onCommandResult passes it as both of the first two
     * arguments of runCommands.
     */
    public final MainActivity activity;

    public MenuItemActionHandler(int command, MainActivity activity) {
        this.command = command;
        this.activity = activity;
    }

    /**
     * Returns true when the id matches one of five handled items. Any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Item 2131230857 is the only handled id that hands off to handleMenuAction instead of
        // setting visibility itself.
        if (menuItem.getItemId() == 2131230857) {
            PowerActions.handleMenuAction(activity);
        }
        else if (menuItem.getItemId() == 2131230859) {
            // Hides the group beginning 2131231034, all sixteen ids including its six extra-option
            // ids, so nothing from it stays visible after an earlier selection.
            PowerActions.setItemVisible(2131231034, false, activity);
            PowerActions.setItemVisible(2131231040, false, activity);
            PowerActions.setItemVisible(2131231039, false, activity);
            PowerActions.setItemVisible(2131231045, false, activity);
            PowerActions.setItemVisible(2131231053, false, activity);
            PowerActions.setItemVisible(2131231048, false, activity);
            PowerActions.setItemVisible(2131231030, false, activity);
            PowerActions.setItemVisible(2131231028, false, activity);
            PowerActions.setItemVisible(2131231309, false, activity);
            PowerActions.setItemVisible(2131231312, false, activity);
            PowerActions.setItemVisible(2131231316, false, activity);
            PowerActions.setItemVisible(2131231315, false, activity);
            PowerActions.setItemVisible(2131231311, false, activity);
            PowerActions.setItemVisible(2131231310, false, activity);
            PowerActions.setItemVisible(2131231314, false, activity);
            PowerActions.setItemVisible(2131231313, false, activity);
            // Hides the group beginning 2131231038, the group that item 2131230856 shows.
            PowerActions.setItemVisible(2131231038, false, activity);
            PowerActions.setItemVisible(2131231055, false, activity);
            PowerActions.setItemVisible(2131231050, false, activity);
            PowerActions.setItemVisible(2131231049, false, activity);
            PowerActions.setItemVisible(2131231044, false, activity);
            PowerActions.setItemVisible(2131231043, false, activity);
            PowerActions.setItemVisible(2131231031, false, activity);
            PowerActions.setItemVisible(2131231035, false, activity);
            PowerActions.setItemVisible(2131231037, false, activity);
            PowerActions.setItemVisible(2131231317, false, activity);
            PowerActions.setItemVisible(2131231320, false, activity);
            PowerActions.setItemVisible(2131231323, false, activity);
            PowerActions.setItemVisible(2131231322, false, activity);
            PowerActions.setItemVisible(2131231319, false, activity);
            PowerActions.setItemVisible(2131231318, false, activity);
            PowerActions.setItemVisible(2131231321, false, activity);
            // Hides the group beginning 2131231033, the group that item 2131230858 shows.
            PowerActions.setItemVisible(2131231033, false, activity);
            PowerActions.setItemVisible(2131231032, false, activity);
            PowerActions.setItemVisible(2131231052, false, activity);
            PowerActions.setItemVisible(2131231054, false, activity);
            PowerActions.setItemVisible(2131231042, false, activity);
            PowerActions.setItemVisible(2131231046, false, activity);
            PowerActions.setItemVisible(2131231051, false, activity);
            PowerActions.setItemVisible(2131231036, false, activity);
            PowerActions.setItemVisible(2131231041, false, activity);
            PowerActions.setItemVisible(2131231325, false, activity);
            PowerActions.setItemVisible(2131231328, false, activity);
            PowerActions.setItemVisible(2131231331, false, activity);
            PowerActions.setItemVisible(2131231330, false, activity);
            PowerActions.setItemVisible(2131231327, false, activity);
            PowerActions.setItemVisible(2131231326, false, activity);
            PowerActions.setItemVisible(2131231329, false, activity);
            // The ten base ids of this branch's own group are shown without any condition.
            PowerActions.setItemVisible(2131230804, true, activity);
            PowerActions.setItemVisible(2131230900, true, activity);
            PowerActions.setItemVisible(2131230847, true, activity);
            PowerActions.setItemVisible(2131231101, true, activity);
            PowerActions.setItemVisible(2131230973, true, activity);
            PowerActions.setItemVisible(2131231000, true, activity);
            PowerActions.setItemVisible(2131231252, true, activity);
            PowerActions.setItemVisible(2131231352, true, activity);
            PowerActions.setItemVisible(2131230821, true, activity);
            PowerActions.setItemVisible(2131231332, true, activity);
            // hasExtraOptions is asked again on every selection, so the six extra ids follow its
            // value at the moment of the click.
            if (PowerActions.hasExtraOptions()) {
                PowerActions.setItemVisible(2131231335, true, activity);
                PowerActions.setItemVisible(2131231338, true, activity);
                PowerActions.setItemVisible(2131231337, true, activity);
                PowerActions.setItemVisible(2131231334, true, activity);
                PowerActions.setItemVisible(2131231333, true, activity);
                PowerActions.setItemVisible(2131231336, true, activity);
            }
            else {
                PowerActions.setItemVisible(2131231335, false, activity);
                PowerActions.setItemVisible(2131231338, false, activity);
                PowerActions.setItemVisible(2131231337, false, activity);
                PowerActions.setItemVisible(2131231334, false, activity);
                PowerActions.setItemVisible(2131231333, false, activity);
                PowerActions.setItemVisible(2131231336, false, activity);
            }
            // This tail of sixteen ids is hidden in all four branches, in the same order,
            // whichever group is selected.
            PowerActions.setItemVisible(2131231203, false, activity);
            PowerActions.setItemVisible(2131231151, false, activity);
            PowerActions.setItemVisible(2131231153, false, activity);
            PowerActions.setItemVisible(2131231152, false, activity);
            PowerActions.setItemVisible(2131231157, false, activity);
            PowerActions.setItemVisible(2131231211, false, activity);
            PowerActions.setItemVisible(2131231167, false, activity);
            PowerActions.setItemVisible(2131231173, false, activity);
            PowerActions.setItemVisible(2131231282, false, activity);
            PowerActions.setItemVisible(2131230851, false, activity);
            PowerActions.setItemVisible(2131231353, false, activity);
            PowerActions.setItemVisible(2131230843, false, activity);
            PowerActions.setItemVisible(2131230811, false, activity);
            PowerActions.setItemVisible(2131231059, false, activity);
            PowerActions.setItemVisible(2131230919, false, activity);
            PowerActions.setItemVisible(2131231324, false, activity);
            // Every branch sets 2131231308 visible, so it is shown after any of the four
            // selections.
            PowerActions.setItemVisible(2131231308, true, activity);
            // Each branch makes this single call after all of its visibility changes.
            PowerActions.refreshViews(activity);
        }
        else if (menuItem.getItemId() == 2131230858) {
            // The groups beginning 2131231034 and 2131231038 are hidden together, sixteen ids
            // each.
            PowerActions.setItemVisible(2131231034, false, activity);
            PowerActions.setItemVisible(2131231040, false, activity);
            PowerActions.setItemVisible(2131231039, false, activity);
            PowerActions.setItemVisible(2131231045, false, activity);
            PowerActions.setItemVisible(2131231053, false, activity);
            PowerActions.setItemVisible(2131231048, false, activity);
            PowerActions.setItemVisible(2131231030, false, activity);
            PowerActions.setItemVisible(2131231028, false, activity);
            PowerActions.setItemVisible(2131231309, false, activity);
            PowerActions.setItemVisible(2131231312, false, activity);
            PowerActions.setItemVisible(2131231316, false, activity);
            PowerActions.setItemVisible(2131231315, false, activity);
            PowerActions.setItemVisible(2131231311, false, activity);
            PowerActions.setItemVisible(2131231310, false, activity);
            PowerActions.setItemVisible(2131231314, false, activity);
            PowerActions.setItemVisible(2131231313, false, activity);
            PowerActions.setItemVisible(2131231038, false, activity);
            PowerActions.setItemVisible(2131231055, false, activity);
            PowerActions.setItemVisible(2131231050, false, activity);
            PowerActions.setItemVisible(2131231049, false, activity);
            PowerActions.setItemVisible(2131231044, false, activity);
            PowerActions.setItemVisible(2131231043, false, activity);
            PowerActions.setItemVisible(2131231031, false, activity);
            PowerActions.setItemVisible(2131231035, false, activity);
            PowerActions.setItemVisible(2131231037, false, activity);
            PowerActions.setItemVisible(2131231317, false, activity);
            PowerActions.setItemVisible(2131231320, false, activity);
            PowerActions.setItemVisible(2131231323, false, activity);
            PowerActions.setItemVisible(2131231322, false, activity);
            PowerActions.setItemVisible(2131231319, false, activity);
            PowerActions.setItemVisible(2131231318, false, activity);
            PowerActions.setItemVisible(2131231321, false, activity);
            // These are the shown group's ten base ids; 2131231325 is the last of them, and its
            // six extra-option companions follow in the check below.
            PowerActions.setItemVisible(2131231033, true, activity);
            PowerActions.setItemVisible(2131231032, true, activity);
            PowerActions.setItemVisible(2131231052, true, activity);
            PowerActions.setItemVisible(2131231054, true, activity);
            PowerActions.setItemVisible(2131231042, true, activity);
            PowerActions.setItemVisible(2131231046, true, activity);
            PowerActions.setItemVisible(2131231051, true, activity);
            PowerActions.setItemVisible(2131231036, true, activity);
            PowerActions.setItemVisible(2131231041, true, activity);
            PowerActions.setItemVisible(2131231325, true, activity);
            // This is the same extras rule as in the other branches, applied here to 2131231326
            // through 2131231331.
            if (PowerActions.hasExtraOptions()) {
                PowerActions.setItemVisible(2131231328, true, activity);
                PowerActions.setItemVisible(2131231331, true, activity);
                PowerActions.setItemVisible(2131231330, true, activity);
                PowerActions.setItemVisible(2131231327, true, activity);
                PowerActions.setItemVisible(2131231326, true, activity);
                PowerActions.setItemVisible(2131231329, true, activity);
            }
            else {
                PowerActions.setItemVisible(2131231328, false, activity);
                PowerActions.setItemVisible(2131231331, false, activity);
                PowerActions.setItemVisible(2131231330, false, activity);
                PowerActions.setItemVisible(2131231327, false, activity);
                PowerActions.setItemVisible(2131231326, false, activity);
                PowerActions.setItemVisible(2131231329, false, activity);
            }
            // The group beginning 2131230804 is hidden here together with its six extra ids.
            // Hiding needs no hasExtraOptions check because it holds whatever that returns.
            PowerActions.setItemVisible(2131230804, false, activity);
            PowerActions.setItemVisible(2131230900, false, activity);
            PowerActions.setItemVisible(2131230847, false, activity);
            PowerActions.setItemVisible(2131231101, false, activity);
            PowerActions.setItemVisible(2131230973, false, activity);
            PowerActions.setItemVisible(2131231000, false, activity);
            PowerActions.setItemVisible(2131231252, false, activity);
            PowerActions.setItemVisible(2131231352, false, activity);
            PowerActions.setItemVisible(2131230821, false, activity);
            PowerActions.setItemVisible(2131231332, false, activity);
            PowerActions.setItemVisible(2131231335, false, activity);
            PowerActions.setItemVisible(2131231338, false, activity);
            PowerActions.setItemVisible(2131231337, false, activity);
            PowerActions.setItemVisible(2131231334, false, activity);
            PowerActions.setItemVisible(2131231333, false, activity);
            PowerActions.setItemVisible(2131231336, false, activity);
            // This is the same sixteen-id tail that every branch hides.
            PowerActions.setItemVisible(2131231203, false, activity);
            PowerActions.setItemVisible(2131231151, false, activity);
            PowerActions.setItemVisible(2131231153, false, activity);
            PowerActions.setItemVisible(2131231152, false, activity);
            PowerActions.setItemVisible(2131231157, false, activity);
            PowerActions.setItemVisible(2131231211, false, activity);
            PowerActions.setItemVisible(2131231167, false, activity);
            PowerActions.setItemVisible(2131231173, false, activity);
            PowerActions.setItemVisible(2131231282, false, activity);
            PowerActions.setItemVisible(2131230851, false, activity);
            PowerActions.setItemVisible(2131231353, false, activity);
            PowerActions.setItemVisible(2131230843, false, activity);
            PowerActions.setItemVisible(2131230811, false, activity);
            PowerActions.setItemVisible(2131231059, false, activity);
            PowerActions.setItemVisible(2131230919, false, activity);
            PowerActions.setItemVisible(2131231324, false, activity);
            PowerActions.setItemVisible(2131231308, true, activity);
            PowerActions.refreshViews(activity);
        }
        else if (menuItem.getItemId() == 2131230856) {
            PowerActions.setItemVisible(2131231034, false, activity);
            PowerActions.setItemVisible(2131231040, false, activity);
            PowerActions.setItemVisible(2131231039, false, activity);
            PowerActions.setItemVisible(2131231045, false, activity);
            PowerActions.setItemVisible(2131231053, false, activity);
            PowerActions.setItemVisible(2131231048, false, activity);
            PowerActions.setItemVisible(2131231030, false, activity);
            PowerActions.setItemVisible(2131231028, false, activity);
            PowerActions.setItemVisible(2131231309, false, activity);
            PowerActions.setItemVisible(2131231312, false, activity);
            PowerActions.setItemVisible(2131231316, false, activity);
            PowerActions.setItemVisible(2131231315, false, activity);
            PowerActions.setItemVisible(2131231311, false, activity);
            PowerActions.setItemVisible(2131231310, false, activity);
            PowerActions.setItemVisible(2131231314, false, activity);
            PowerActions.setItemVisible(2131231313, false, activity);
            // These are the ten base ids of the shown group, ending with 2131231317.
            PowerActions.setItemVisible(2131231038, true, activity);
            PowerActions.setItemVisible(2131231055, true, activity);
            PowerActions.setItemVisible(2131231050, true, activity);
            PowerActions.setItemVisible(2131231049, true, activity);
            PowerActions.setItemVisible(2131231044, true, activity);
            PowerActions.setItemVisible(2131231043, true, activity);
            PowerActions.setItemVisible(2131231031, true, activity);
            PowerActions.setItemVisible(2131231035, true, activity);
            PowerActions.setItemVisible(2131231037, true, activity);
            PowerActions.setItemVisible(2131231317, true, activity);
            // The extra ids 2131231318 to 2131231323 are shown only while hasExtraOptions returns
            // true.
            if (PowerActions.hasExtraOptions()) {
                PowerActions.setItemVisible(2131231320, true, activity);
                PowerActions.setItemVisible(2131231323, true, activity);
                PowerActions.setItemVisible(2131231322, true, activity);
                PowerActions.setItemVisible(2131231319, true, activity);
                PowerActions.setItemVisible(2131231318, true, activity);
                PowerActions.setItemVisible(2131231321, true, activity);
            }
            else {
                PowerActions.setItemVisible(2131231320, false, activity);
                PowerActions.setItemVisible(2131231323, false, activity);
                PowerActions.setItemVisible(2131231322, false, activity);
                PowerActions.setItemVisible(2131231319, false, activity);
                PowerActions.setItemVisible(2131231318, false, activity);
                PowerActions.setItemVisible(2131231321, false, activity);
            }
            // The groups beginning 2131231033 and then 2131230804 follow and are hidden in full.
            PowerActions.setItemVisible(2131231033, false, activity);
            PowerActions.setItemVisible(2131231032, false, activity);
            PowerActions.setItemVisible(2131231052, false, activity);
            PowerActions.setItemVisible(2131231054, false, activity);
            PowerActions.setItemVisible(2131231042, false, activity);
            PowerActions.setItemVisible(2131231046, false, activity);
            PowerActions.setItemVisible(2131231051, false, activity);
            PowerActions.setItemVisible(2131231036, false, activity);
            PowerActions.setItemVisible(2131231041, false, activity);
            PowerActions.setItemVisible(2131231325, false, activity);
            PowerActions.setItemVisible(2131231328, false, activity);
            PowerActions.setItemVisible(2131231331, false, activity);
            PowerActions.setItemVisible(2131231330, false, activity);
            PowerActions.setItemVisible(2131231327, false, activity);
            PowerActions.setItemVisible(2131231326, false, activity);
            PowerActions.setItemVisible(2131231329, false, activity);
            PowerActions.setItemVisible(2131230804, false, activity);
            PowerActions.setItemVisible(2131230900, false, activity);
            PowerActions.setItemVisible(2131230847, false, activity);
            PowerActions.setItemVisible(2131231101, false, activity);
            PowerActions.setItemVisible(2131230973, false, activity);
            PowerActions.setItemVisible(2131231000, false, activity);
            PowerActions.setItemVisible(2131231252, false, activity);
            PowerActions.setItemVisible(2131231352, false, activity);
            PowerActions.setItemVisible(2131230821, false, activity);
            PowerActions.setItemVisible(2131231332, false, activity);
            PowerActions.setItemVisible(2131231335, false, activity);
            PowerActions.setItemVisible(2131231338, false, activity);
            PowerActions.setItemVisible(2131231337, false, activity);
            PowerActions.setItemVisible(2131231334, false, activity);
            PowerActions.setItemVisible(2131231333, false, activity);
            PowerActions.setItemVisible(2131231336, false, activity);
            // This is the shared tail again, hidden here just as in the other branches.
            PowerActions.setItemVisible(2131231203, false, activity);
            PowerActions.setItemVisible(2131231151, false, activity);
            PowerActions.setItemVisible(2131231153, false, activity);
            PowerActions.setItemVisible(2131231152, false, activity);
            PowerActions.setItemVisible(2131231157, false, activity);
            PowerActions.setItemVisible(2131231211, false, activity);
            PowerActions.setItemVisible(2131231167, false, activity);
            PowerActions.setItemVisible(2131231173, false, activity);
            PowerActions.setItemVisible(2131231282, false, activity);
            PowerActions.setItemVisible(2131230851, false, activity);
            PowerActions.setItemVisible(2131231353, false, activity);
            PowerActions.setItemVisible(2131230843, false, activity);
            PowerActions.setItemVisible(2131230811, false, activity);
            PowerActions.setItemVisible(2131231059, false, activity);
            PowerActions.setItemVisible(2131230919, false, activity);
            PowerActions.setItemVisible(2131231324, false, activity);
            PowerActions.setItemVisible(2131231308, true, activity);
            PowerActions.refreshViews(activity);
        }
        else if (menuItem.getItemId() == 2131230855) {
            // These ten base ids, 2131231028 through 2131231312, are shown no matter what
            // hasExtraOptions returns.
            PowerActions.setItemVisible(2131231034, true, activity);
            PowerActions.setItemVisible(2131231040, true, activity);
            PowerActions.setItemVisible(2131231039, true, activity);
            PowerActions.setItemVisible(2131231045, true, activity);
            PowerActions.setItemVisible(2131231053, true, activity);
            PowerActions.setItemVisible(2131231048, true, activity);
            PowerActions.setItemVisible(2131231030, true, activity);
            PowerActions.setItemVisible(2131231028, true, activity);
            PowerActions.setItemVisible(2131231309, true, activity);
            PowerActions.setItemVisible(2131231312, true, activity);
            // The six extras 2131231310 through 2131231316 depend on hasExtraOptions, as in every
            // branch.
            if (PowerActions.hasExtraOptions()) {
                PowerActions.setItemVisible(2131231316, true, activity);
                PowerActions.setItemVisible(2131231315, true, activity);
                PowerActions.setItemVisible(2131231311, true, activity);
                PowerActions.setItemVisible(2131231310, true, activity);
                PowerActions.setItemVisible(2131231314, true, activity);
                PowerActions.setItemVisible(2131231313, true, activity);
            }
            else {
                PowerActions.setItemVisible(2131231316, false, activity);
                PowerActions.setItemVisible(2131231315, false, activity);
                PowerActions.setItemVisible(2131231311, false, activity);
                PowerActions.setItemVisible(2131231310, false, activity);
                PowerActions.setItemVisible(2131231314, false, activity);
                PowerActions.setItemVisible(2131231313, false, activity);
            }
            // All three other groups are hidden after the shown one, 48 ids in all, starting with
            // the group beginning 2131231038.
            PowerActions.setItemVisible(2131231038, false, activity);
            PowerActions.setItemVisible(2131231055, false, activity);
            PowerActions.setItemVisible(2131231050, false, activity);
            PowerActions.setItemVisible(2131231049, false, activity);
            PowerActions.setItemVisible(2131231044, false, activity);
            PowerActions.setItemVisible(2131231043, false, activity);
            PowerActions.setItemVisible(2131231031, false, activity);
            PowerActions.setItemVisible(2131231035, false, activity);
            PowerActions.setItemVisible(2131231037, false, activity);
            PowerActions.setItemVisible(2131231317, false, activity);
            PowerActions.setItemVisible(2131231320, false, activity);
            PowerActions.setItemVisible(2131231323, false, activity);
            PowerActions.setItemVisible(2131231322, false, activity);
            PowerActions.setItemVisible(2131231319, false, activity);
            PowerActions.setItemVisible(2131231318, false, activity);
            PowerActions.setItemVisible(2131231321, false, activity);
            // This is the group that item 2131230858 shows, hidden in full.
            PowerActions.setItemVisible(2131231033, false, activity);
            PowerActions.setItemVisible(2131231032, false, activity);
            PowerActions.setItemVisible(2131231052, false, activity);
            PowerActions.setItemVisible(2131231054, false, activity);
            PowerActions.setItemVisible(2131231042, false, activity);
            PowerActions.setItemVisible(2131231046, false, activity);
            PowerActions.setItemVisible(2131231051, false, activity);
            PowerActions.setItemVisible(2131231036, false, activity);
            PowerActions.setItemVisible(2131231041, false, activity);
            PowerActions.setItemVisible(2131231325, false, activity);
            PowerActions.setItemVisible(2131231328, false, activity);
            PowerActions.setItemVisible(2131231331, false, activity);
            PowerActions.setItemVisible(2131231330, false, activity);
            PowerActions.setItemVisible(2131231327, false, activity);
            PowerActions.setItemVisible(2131231326, false, activity);
            PowerActions.setItemVisible(2131231329, false, activity);
            // This is the group that item 2131230859 shows, hidden in full.
            PowerActions.setItemVisible(2131230804, false, activity);
            PowerActions.setItemVisible(2131230900, false, activity);
            PowerActions.setItemVisible(2131230847, false, activity);
            PowerActions.setItemVisible(2131231101, false, activity);
            PowerActions.setItemVisible(2131230973, false, activity);
            PowerActions.setItemVisible(2131231000, false, activity);
            PowerActions.setItemVisible(2131231252, false, activity);
            PowerActions.setItemVisible(2131231352, false, activity);
            PowerActions.setItemVisible(2131230821, false, activity);
            PowerActions.setItemVisible(2131231332, false, activity);
            PowerActions.setItemVisible(2131231335, false, activity);
            PowerActions.setItemVisible(2131231338, false, activity);
            PowerActions.setItemVisible(2131231337, false, activity);
            PowerActions.setItemVisible(2131231334, false, activity);
            PowerActions.setItemVisible(2131231333, false, activity);
            PowerActions.setItemVisible(2131231336, false, activity);
            // This is the shared tail, hidden as in every branch.
            PowerActions.setItemVisible(2131231203, false, activity);
            PowerActions.setItemVisible(2131231151, false, activity);
            PowerActions.setItemVisible(2131231153, false, activity);
            PowerActions.setItemVisible(2131231152, false, activity);
            PowerActions.setItemVisible(2131231157, false, activity);
            PowerActions.setItemVisible(2131231211, false, activity);
            PowerActions.setItemVisible(2131231167, false, activity);
            PowerActions.setItemVisible(2131231173, false, activity);
            PowerActions.setItemVisible(2131231282, false, activity);
            PowerActions.setItemVisible(2131230851, false, activity);
            PowerActions.setItemVisible(2131231353, false, activity);
            PowerActions.setItemVisible(2131230843, false, activity);
            PowerActions.setItemVisible(2131230811, false, activity);
            PowerActions.setItemVisible(2131231059, false, activity);
            PowerActions.setItemVisible(2131230919, false, activity);
            PowerActions.setItemVisible(2131231324, false, activity);
            // 2131231308 again ends visible, matching the other three visibility branches.
            PowerActions.setItemVisible(2131231308, true, activity);
            PowerActions.refreshViews(activity);
        }
        else {
            // An unmatched id leaves every item as it was and reports the selection as not
            // handled.
            return false;
        }
        // Only the five matched ids reach this return.
        return true;
    }

    /**
     * Runs at most one follow-up command, and only when commandResult.isSuccessful() is true. A
     * failed result returns without action for every command value.
     */
    @Override
    public void onCommandResult(CommandResult commandResult) {
        // This local alias is passed as both of the first two runCommands arguments in every case.
        MainActivity a = activity;
        switch (command) {
            case 0:
                if (commandResult.isSuccessful()) {
                    // On success, the follow-up for command 0 is reboot bootloader.
                    PowerActions.runCommands(a, a, true, "reboot bootloader");
                }
                return;
            case 1:
                if (commandResult.isSuccessful()) {
                    // commandResult.data is cast to a raw List, so a value that is not a List
                    // throws ClassCastException here.
                    List zygotePIDList = (List) commandResult.data;
                    // A null list is treated as empty, so the size check below fails quietly
                    // instead of throwing.
                    if (zygotePIDList == null) zygotePIDList = Collections.emptyList();
                    // Only a list with exactly one entry triggers kill; zero or several entries do
                    // nothing. The entry is trimmed and parsed, so " 1234 " gives kill 1234, and a
                    // non-numeric entry makes parseInt throw NumberFormatException.
                    if (zygotePIDList.size() == 1)
                        PowerActions.runCommands(a, a, true, String.format(Locale.getDefault(), "kill %d", Integer.parseInt(((String) zygotePIDList.get(0)).trim())));
                }
                return;
            case 2:
                if (commandResult.isSuccessful()) {
                    // Command 2 sets the ctl.restart property to zygote, which asks Android init
                    // to restart that service.
                    PowerActions.runCommands(a, a, true, "setprop ctl.restart zygote");
                }
                return;
            case 3:
                if (commandResult.isSuccessful()) {
                    // Command 3 sets persist.sys.safemode to 1. Android keeps persist. properties
                    // across reboots.
                    PowerActions.runCommands(a, a, true, "setprop persist.sys.safemode 1");
                }
                return;
            // Every command outside 0 to 3, such as 4 or a negative value, ends here and runs
            // reboot recovery on success.
            default:
                if (commandResult.isSuccessful()) {
                    PowerActions.runCommands(a, a, true, "reboot recovery");
                }
        }
    }
}
