/*
 * On confirmation, writes default values back into the app's preferences, refreshes the
 * shake-action fields that PowerActions keeps in memory, dismisses the dialog and relaunches
 * MainActivity in a fresh task. The order matters: preferences are written first, then the
 * in-memory fields are read back from them, then the dialog is dismissed, then
 * finishPreferenceReset runs, and the restart comes last. activity is used for every preference
 * write and to build the restart intent. returnActivity is passed to finishPreferenceReset and
 * starts the new task.
 */
package system.poweraddons.com;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

public final class ResetPreferencesClickListener implements DialogInterface.OnClickListener {
    /**
     * Used as the Context for every preference read and write and as the source of the restart
     * intent.
     */
    public final MainActivity activity;
    /**
     * Receives the post-reset handling and launches the new task.
     */
    public final MainActivity returnActivity;

    public ResetPreferencesClickListener(MainActivity activity, MainActivity returnActivity){
        this.activity = activity;
        this.returnActivity = returnActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this will reset all settings to the default ones
        PowerActions.setBoolPref(activity,"theaccessibilitycheck", false);
        PowerActions.setBoolPref(activity,"systempowerisopen", true);
        // Reboot options are enabled only where reboot is supported; otherwise the keys are
        // removed, so later reads get whatever default their reader passes.
        if (PowerActions.isRebootSupported()) {
            PowerActions.setBoolPref(activity,"rebootcheckpref", true);
            PowerActions.setBoolPref(activity,"rebootrecoverychecpref", true);
            PowerActions.setBoolPref(activity,"rebootbootloadercheckpref", true);
            PowerActions.setBoolPref(activity,"restartsystemuitherebootcheckpref", true);
            PowerActions.setBoolPref(activity,"softreboottherebootcheckpref", true);
            PowerActions.setBoolPref(activity,"savemodetherebootcheckpref", true);
        }else{
            PowerActions.removeBoolPref(activity,"rebootcheckpref");
            PowerActions.removeBoolPref(activity,"rebootrecoverychecpref");
            PowerActions.removeBoolPref(activity,"rebootbootloadercheckpref");
            PowerActions.removeBoolPref(activity,"restartsystemuitherebootcheckpref");
            PowerActions.removeBoolPref(activity,"softreboottherebootcheckpref");
            PowerActions.removeBoolPref(activity,"savemodetherebootcheckpref");
        }
        // The feature tile options from here through appinfocheckpref are all switched on.
        PowerActions.setBoolPref(activity,"screenoffcheckpref", true);
        PowerActions.setBoolPref(activity,"airplanemoduscheckpref", true);
        PowerActions.setBoolPref(activity,"adaptbrightcheckpref", true);
        PowerActions.setBoolPref(activity,"datasavermoduscheckpref", true);
        PowerActions.setBoolPref(activity,"batterysavermoduscheckpref", true);
        PowerActions.setBoolPref(activity,"nightlightchoicecheckpref", true);
        PowerActions.setBoolPref(activity,"locationchoicecheckpref", true);
        PowerActions.setBoolPref(activity,"thetorchcheckpref", true);
        PowerActions.setBoolPref(activity,"bluetoothcheckpref", true);
        PowerActions.setBoolPref(activity,"wificheckpref", true);
        PowerActions.setBoolPref(activity,"autorotatecheckpref", true);
        PowerActions.setBoolPref(activity,"dndchoicecheckpref", true);
        PowerActions.setBoolPref(activity,"takescreenshotcheckpref", true);
        PowerActions.setBoolPref(activity,"volumeinfocheckpref", true);
        PowerActions.setBoolPref(activity,"shutdowncheckpref", true);
        PowerActions.setBoolPref(activity,"mobiledatamoduscheckpref", true);
        PowerActions.setBoolPref(activity,"hotspotchoicecheckpref", true);
        PowerActions.setBoolPref(activity,"appinfocheckpref", true);
        // Exactly one temperature unit is left on, and Celsius is the default.
        PowerActions.setBoolPref(activity,"tempcelsiuscheckpref", true);
        PowerActions.setBoolPref(activity,"tempfahrenheitcheckpref", false);
        PowerActions.setBoolPref(activity,"tempkelvincheckpref", false);
        // Linear brightness on and both curves off, so after a reset BrightnessSeekListener uses
        // progress times 2.56.
        PowerActions.setBoolPref(activity,"brightnesscheckpref", true);
        PowerActions.setBoolPref(activity,"brightnesscheckcurvedtwopref", false);
        PowerActions.setBoolPref(activity,"brightnesscheckcurvedonepref", false);
        // The "none" shake choice is on and every shake action below is off, so shaking triggers
        // nothing until one is chosen.
        PowerActions.setBoolPref(activity,"shakednoneboolpref", true);
        PowerActions.setBoolPref(activity,"shakedthetorchboolpref", false);
        PowerActions.setBoolPref(activity,"shakeddndboolpref", false);
        PowerActions.setBoolPref(activity,"shakedautorotateboolpref", false);
        PowerActions.setBoolPref(activity,"shakescreenoffboolpref", false);
        PowerActions.setBoolPref(activity,"shakescreenshotboolpref", false);
        PowerActions.setBoolPref(activity,"shakeddatasaverboolpref", false);
        PowerActions.setBoolPref(activity,"shakemediaplaypauseboolpref", false);
        PowerActions.setBoolPref(activity,"shakenotificationsshowboolpref", false);
        PowerActions.setBoolPref(activity,"shakedigitalassistantboolpref", false);
        PowerActions.setBoolPref(activity,"shakerecentappsboolpref", false);
        PowerActions.setBoolPref(activity,"shakesystempowerboolpref", false);
        // Sensor delay setting reset to 3.
        PowerActions.setIntPref(3,activity,"sensordelaypref");
        // The shake threshold and the y value are each stored both as a float and as a separate
        // int setting, and both forms are reset here.
        PowerActions.setFloatPref(activity,"sensorshakethresholdpref", 20.25f);
        PowerActions.setIntPref(2,activity,"sensorshakethresholdintpref");
        PowerActions.setFloatPref(activity,"sensorshakeyvaluepref", -30);
        PowerActions.setIntPref(2,activity,"sensorshakeyvalueintpref");
        // Shake target mode 0, pointing at this app by its own name and package, with every
        // shortcut field set to the text "none".
        PowerActions.setIntPref(0,activity,"sensorshakeapporshortcutpref");
        PowerActions.setStringPref(activity,"sensorshakeappnamepref", activity.getResources().getString(R.string.app_name));
        PowerActions.setStringPref(activity,"sensorshakeapppackagepref", "system.poweraddons.com");
        PowerActions.setStringPref(activity,"sensorshakeshortcutshortlabelpref", "none");
        PowerActions.setStringPref(activity,"sensorshakeshortcutcomponentnamepref", "none");
        PowerActions.setStringPref(activity,"sensorshakeshortcuturipref", "none");
        // The y-axis int gets -30, the same number written to the float y value above.
        PowerActions.setIntPref(-30, activity,"sensorshakeyaxispref");
        //reload the background data
        PowerActions.sensorShakeMode = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sensorshakeapporshortcutpref", 0);
        PowerActions.sensorShakeAppName = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeappnamepref", "nothing");
        PowerActions.sensorShakeAppPackage = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeapppackagepref", "nothing");
        PowerActions.sensorShakeShortcutLabel = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcutshortlabelpref", "nothing");
        PowerActions.sensorShakeShortcutComponent = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcutcomponentnamepref", "nothing");
        PowerActions.sensorShakeShortcutUri = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        // All five extra fields read the same shortcut URI key, so after the reset each holds the
        // same value as sensorShakeShortcutUri.
        PowerActions.sensorShakeShortcutUriExtra1 = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        PowerActions.sensorShakeShortcutUriExtra2 = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        PowerActions.sensorShakeShortcutUriExtra3 = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        PowerActions.sensorShakeShortcutUriExtra4 = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        PowerActions.sensorShakeShortcutUriExtra5 = PreferenceManager.getDefaultSharedPreferences(activity).getString("sensorshakeshortcuturipref", "nothing");
        //reset menu
        PowerActions.setBoolPref(activity,"menuappinfocheckpref", true);
        PowerActions.setBoolPref(activity,"menuallappscheckpref", true);
        PowerActions.setBoolPref(activity,"menusettingscheckpref", true);
        PowerActions.setBoolPref(activity,"menusystemsettingscheckpref", true);
        PowerActions.setBoolPref(activity,"menuinstallunknownappscheckpref", true);
        PowerActions.setBoolPref(activity,"menuoverlayappscheckpref", true);
        PowerActions.setBoolPref(activity,"menusecuritycheckpref", true);
        PowerActions.setBoolPref(activity,"menubtconnecteddevicescheckpref", true);
        PowerActions.setBoolPref(activity,"menuhotspotandtetheringcheckpref", true);
        PowerActions.setBoolPref(activity,"menudatausagecheckpref", true);
        PowerActions.setBoolPref(activity,"menuwifisettingscheckpref", true);
        PowerActions.setBoolPref(activity,"menuscreencheckpref", true);
        PowerActions.setBoolPref(activity,"menuscreengrayscalecheckpref", true);
        PowerActions.setBoolPref(activity,"menunightlightcheckpref", true);
        PowerActions.setBoolPref(activity,"menulocationcheckpref", true);
        PowerActions.setBoolPref(activity,"menuairplanecheckpref", true);
        PowerActions.setBoolPref(activity,"menubatterysavingcheckpref", true);
        PowerActions.setBoolPref(activity,"menudatasavingcheckpref", true);
        PowerActions.setBoolPref(activity,"menubackupcheckpref", true);
        PowerActions.setBoolPref(activity,"menufloatingvolcheckpref", true);
        PowerActions.setBoolPref(activity,"menudigitalwellbeingcheckpref", true);
        PowerActions.setBoolPref(activity,"menunotificationshistorycheckpref", true);
        PowerActions.setBoolPref(activity,"menushutdownrebootcheckpref", true);
        //call dismiss dialog
        dialog.dismiss();
        //call some method that do stuff accordingly after the reset process.
        PowerActions.finishPreferenceReset(activity,returnActivity);
        // restart MainActivity in a fresh task
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
        // MainActivity starts again and reads the reset preferences.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Launched from returnActivity, the activity that also received finishPreferenceReset.
        returnActivity.startActivity(intent);
    }
}
