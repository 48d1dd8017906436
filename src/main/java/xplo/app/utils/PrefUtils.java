/*
 * Wraps the default shared preferences for code without a Context. Every call fetches them through
 * MainApplication's context, so it works only after MainApplication.onCreate has run.
 */
package xplo.app.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drasatix.bangla.nazrul.MainApplication;

/**
 * The default shared preferences, which the settings screen writes too.
 */
public class PrefUtils {

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        getPrefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in the default file, including all saved settings.
     */
    public static void clear() {
        getPrefs().edit().clear().apply();
    }
}
