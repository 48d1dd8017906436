/*
 * Builds the settings screen from the settings XML resource, shows the current theme and
 * text-color choices as summaries, and routes taps on the menu entries to EasyMenu actions, to a
 * reset of both preference stores, or to the host activity. The fragment must be attached to a
 * SettingsActivity, whose showAFragment call opens the developer settings page. A hidden gesture
 * on the developer entry counts rapid taps in jobDevOption and, past a threshold, toggles whether
 * the developer-option entry is enabled. The shared-preference listener is registered only between
 * onResume and onPause, so changes made while the screen is hidden are not reported to it.
 */
package xplo.app.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.SettingsActivity;

import xplo.app.easy.EasyMenu;
import xplo.app.utils.AppInfo;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.Pk;
import xplo.app.utils.PrefUtils;
import xplo.app.utils.PrefUtilsMine;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static String TAG = DbgUtils.getClassTag(SettingsFragment.class.getSimpleName());

    /**
     * Host activity captured in onAttach; used to open the developer settings page.
     */
    private SettingsActivity mSettingsActivity;

    private Preference pfCatAdvanceSettings;
    private Preference pfFeedback;
    private Preference pfAbout;
    private Preference pfDeveloper;
    private Preference pfRate;
    private Preference pfIsNightMode;
    private Preference pfIsStartupSound;
    private Preference pfResetAll;
    private Preference pfShare;
    private ListPreference pfTheme;
    private ListPreference pfTextColor;
    /**
     * Created in onCreate with the current activity; performs the rate, about, share and feedback
     * actions.
     */
    EasyMenu em;
    private Preference pfDevOption;
    private PreferenceScreen mPreferenceScreen;

    //for dev option selection
    private long lastPressTime;
    /**
     * Two taps count as a rapid pair when their timestamps differ by at most this many
     * milliseconds, inclusive.
     */
    private final long DOUBLE_PRESS_INTERVAL = 250; // in millis
    /**
     * Number of rapid pairs seen so far; slow taps never lower it, and it returns to zero only
     * when the toggle fires.
     */
    private int counter = 0;
    private final int COUNTER_THRESHOLD = 3;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.mSettingsActivity = (SettingsActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before the findPreference calls below, or every lookup
        // returns null and the listener setup fails.
        addPreferencesFromResource(R.xml.settings);

        em = new EasyMenu(getActivity());


        //find references
        pfCatAdvanceSettings = findPreference("pfCatAdvanceSettings");
        pfIsNightMode = findPreference(Pk.pfIsNightMode);
        pfIsStartupSound = findPreference(Pk.pfIsStartupSound);
        pfDevOption = findPreference(Pk.pfDevOption);

        //menu list
        pfRate = findPreference(Pk.pfRate);
        pfShare = findPreference(Pk.pfShare);
        pfFeedback = findPreference(Pk.pfFeedback);
        pfAbout = findPreference(Pk.pfAbout);
        pfDeveloper = findPreference(Pk.pfDeveloper);
        pfResetAll = findPreference(Pk.pfResetAll);
        pfTheme = (ListPreference) findPreference(Pk.pfTheme);
        pfTextColor = (ListPreference) findPreference(Pk.pfTextColor);

        // Kept so setDeveloperCategory can add or remove the advanced-settings category at the top
        // level of the screen.
        this.mPreferenceScreen = getPreferenceScreen();


        //set click listener

        pfRate.setOnPreferenceClickListener(this);
        pfShare.setOnPreferenceClickListener(this);
        pfFeedback.setOnPreferenceClickListener(this);
        pfDevOption.setOnPreferenceClickListener(this);
        pfAbout.setOnPreferenceClickListener(this);
        pfDeveloper.setOnPreferenceClickListener(this);
        pfResetAll.setOnPreferenceClickListener(this);


        //set default value
        if (pfTheme.getValue() == null) {
            pfTheme.setValueIndex(0);
        }
        pfTheme.setSummary(pfTheme.getValue());
        // Returning true lets the new value be saved; the summary is taken from newValue because
        // the stored value has not changed yet when this runs.
        pfTheme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preference.setSummary(newValue.toString());
                return true;
            }
        });

        if (pfTextColor.getValue() == null) {
            pfTextColor.setValueIndex(0);
        }
        pfTextColor.setSummary(pfTextColor.getValue());
        pfTextColor.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preference.setSummary(newValue.toString());
                return true;
            }
        });


        // In debug mode the developer entry starts enabled; otherwise it keeps the enabled state
        // from the XML until the hidden gesture toggles it.
        if (AppInfo.isDbgModeEnabled()) {
            pfDevOption.setEnabled(true);
        }


        pfAbout.setSummary("Version " + AppInfo.getAppVersionName());

        // This toast appears every time the fragment is created, including when a configuration
        // change recreates it.
        pToast("More feature is coming soon\nStay with us");


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Since Android 11, clear() (Reset All) reports a null key.
        if (key == null) return;

        if (key.equals(Pk.pfIsNightMode)) {

        } else if (key.equals(Pk.pfIsStartupSound)) {

        } else if (key.equals(Pk.pfTheme)) {


        } else if (key.equals(Pk.pfTextColor)) {

        }

    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        // Each handled key returns true to mark the click consumed; keys that match none of these
        // fall through to false.
        String key = pref.getKey();
        if (key.equals(Pk.pfRate)) {
            em.rate();
            return true;
        } else if (key.equals(Pk.pfAbout)) {
            em.showAboutText();
            return true;
        } else if (key.equals(Pk.pfDeveloper)) {
            jobDevOption();
            return true;
        } else if (key.equals(Pk.pfShare)) {
            em.shareApp();
            return true;
        } else if (key.equals(Pk.pfFeedback)) {
            em.feedback();
            return true;
        } else if (key.equals(Pk.pfResetAll)) {
            // Reset clears both preference stores; the change listener ignores the null-key
            // notification that clear() can produce.
            PrefUtils.clear();
            PrefUtilsMine.clear();
            pToast("Reseted");
            return true;
        }
        // The developer-option entry opens DevSettingsFragment in the host activity but still
        // returns false, unlike the keys above.
        if (key.equals(Pk.pfDevOption)) {
            mSettingsActivity.showAFragment(new DevSettingsFragment());
        }

        return false;
    }

    /**
     * Runs on each tap of the developer entry. With fast taps: the first only records its time,
     * since lastPressTime starts at 0; taps two to four raise counter to 3; the fifth shows "One
     * more time" and raises it to 4; the sixth toggles the entry and resets counter.
     */
    private void jobDevOption() {
        Log.d(TAG, "counter: " + counter);
        if (counter == COUNTER_THRESHOLD) {
            pToast("One more time");
        }

        if (counter > COUNTER_THRESHOLD) {//disable/enable Developer Mode

            if (pfDevOption.isEnabled()) {
                pfDevOption.setEnabled(false);
                pToast("Developer Option Disabled");
            } else {
                pfDevOption.setEnabled(true);
                pToast("Developer Option Enabled");
            }
            // Resetting starts the gesture over; the toggling tap does not update lastPressTime.
            counter = 0;

        } else {//double press detection
            long pressTime = System.currentTimeMillis();

            // A slow tap leaves counter unchanged rather than resetting it, so rapid pairs add up
            // across separate bursts.
            if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {
                counter++;
            }
            lastPressTime = pressTime;
        }
    }

    /**
     * Adds the advanced-settings category to the screen when b is true and removes it otherwise;
     * mPreferenceScreen must already have been set in onCreate.
     */
    private void setDeveloperCategory(boolean b) {
        if (b) {
            this.mPreferenceScreen.addPreference(pfCatAdvanceSettings);
            pToast("Developer Option Enabled");
        } else {
            this.mPreferenceScreen.removePreference(pfCatAdvanceSettings);
            pToast("Developer Option Disabled");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listen for preference changes while the fragment is visible
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for preference changes
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Uses getActivity(), so it must run while the fragment is attached.
     */
    private void pToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }
}
