/*
 * Names the separate "pref_mine" file. AppRaterUtils reads and writes it through getPrefs with its
 * own Context, and clear empties it through the application context.
 */
package xplo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasatix.bangla.nazrul.MainApplication;

/**
 * The app's second preference file, where AppRaterUtils keeps its counters.
 */
public class PrefUtilsMine {

    public static final String PREF_NAME = "pref_mine";

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void clear() {
        // This wipes the launch count, first-launch time and dont_show_again, so AppRaterUtils
        // starts counting launches afresh.
        getPrefs(MainApplication.getContext()).edit().clear().apply();
    }
}
