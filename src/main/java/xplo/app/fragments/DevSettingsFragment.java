/*
 * Shows read-only facts as preference summaries: "On" or "Off" from AppInfo.isDbgModeEnabled, and
 * the installed version name.
 */
package xplo.app.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.drasatix.bangla.adult.R;

import xplo.app.utils.AppInfo;

/**
 * The developer screen: whether debug mode is on, and the version.
 */
public class DevSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences exist only after this inflate, so it must come before findPreference.
        // Both keys must be in dev_settings, or findPreference returns null.
        addPreferencesFromResource(R.xml.dev_settings);
        findPreference("pfDbgMode").setSummary(AppInfo.isDbgModeEnabled() ? "On" : "Off");
        findPreference("pfVersion").setSummary(AppInfo.getAppVersionName());
    }
}
