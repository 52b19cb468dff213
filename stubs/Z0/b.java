package Z0;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/** Stand-in for the AndroidX preference and view-binding helpers the app calls. */
public final class b {
    public static SharedPreferences s(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static View r(View view, int id) {
        return view.findViewById(id);
    }
}
