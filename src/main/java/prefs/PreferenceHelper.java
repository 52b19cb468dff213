package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    public static SharedPreferences getPrefs(Context context) { return Z0.b.s(context); }
}
