/*
 * Tests SettingsActivity's preference screen: summaries, the startup sound switch, reset-all, a
 * developer toggle reached by quick taps, and the rate, share and feedback intents. openSettings
 * builds the activity and keeps the SettingsFragment found in android.R.id.content. shown idles
 * the looper first so that a pending fragment replacement is visible. click calls the fragment's
 * onPreferenceClick directly with the preference, without going through the list view.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xplo.app.fragments.DevSettingsFragment;
import xplo.app.fragments.SettingsFragment;
import xplo.app.utils.Pk;
import xplo.app.utils.PrefUtils;
import xplo.app.utils.PrefUtilsMine;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SettingsActivity settings;
	private SettingsFragment fragment;

	@Before
	public void openSettings() {
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		fragment = (SettingsFragment) shown();
	}

	private PreferenceFragment shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private void click(String key) {
		fragment.onPreferenceClick(fragment.findPreference(key));
	}

	@Test
	public void summariesSoundSwitchAndResetAll() {
		assertEquals("Version 1.0", fragment.findPreference(Pk.pfAbout).getSummary());
		ListPreference theme = (ListPreference) fragment.findPreference(Pk.pfTheme);
		assertEquals("Light", theme.getSummary());
		// Calling the change listener directly checks that it copies the new value into the
		// summary; the stored value is not asserted.
		theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "Dark");
		assertEquals("Dark", theme.getSummary());
		ListPreference textColor = (ListPreference) fragment.findPreference(Pk.pfTextColor);
		textColor.getOnPreferenceChangeListener().onPreferenceChange(textColor, "Blue");
		assertEquals("Blue", textColor.getSummary());

		((SwitchPreference) fragment.findPreference(Pk.pfIsStartupSound)).setChecked(false);
		// Toggling the switch writes through to the preferences that PrefUtils reads.
		assertFalse(PrefUtils.getBoolean(Pk.pfIsStartupSound, true));

		// Seeds a value in each preferences file so that the reset can be seen to clear both.
		PrefUtils.putInt("LAST_OP", R.id.dmKissSms);
		settings.getSharedPreferences(PrefUtilsMine.PREF_NAME, 0).edit().putLong("launch_count", 3).apply();
		click(Pk.pfResetAll);
		// After reset, PrefUtils values fall back to their defaults and launch_count is removed
		// from PrefUtilsMine's file.
		assertEquals(0, PrefUtils.getInt("LAST_OP", 0));
		assertTrue(PrefUtils.getBoolean(Pk.pfIsStartupSound, true));
		assertFalse(settings.getSharedPreferences(PrefUtilsMine.PREF_NAME, 0).contains("launch_count"));
		assertEquals("Reseted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quickTapsOnDeveloperToggleDevOptionWhichOpensTheDeveloperScreen() throws Exception {
		Preference devOption = fragment.findPreference(Pk.pfDevOption);
		// Taps 300 ms apart leave the dev option disabled. Six immediate taps then switch it on,
		// and six more switch it off.
		for (int i = 0; i < 6; i++) {
			Thread.sleep(300);
			click(Pk.pfDeveloper);
		}
		assertFalse(devOption.isEnabled());
		for (int i = 0; i < 6; i++) {
			click(Pk.pfDeveloper);
		}
		assertTrue(devOption.isEnabled());
		for (int i = 0; i < 6; i++) {
			click(Pk.pfDeveloper);
		}
		assertFalse(devOption.isEnabled());

		// Because onPreferenceClick is called directly, the disabled state does not stop this
		// click; it is expected to show DevSettingsFragment as a back-stack entry.
		click(Pk.pfDevOption);
		PreferenceFragment dev = shown();
		assertTrue(dev instanceof DevSettingsFragment);
		assertEquals("1.0", dev.findPreference("pfVersion").getSummary());
		// Back pops this entry; Robolectric's Activity.onBackPressed only finishes, so pop it here.
		assertTrue(settings.getFragmentManager().popBackStackImmediate());
		assertTrue(shown() instanceof SettingsFragment);
	}

	@Test
	public void rateShareAndFeedbackSendTheirIntents() {
		click(Pk.pfRate);
		// Rate opens the app's own store page.
		assertEquals("market://details?id=com.drasatix.bangla.nazrul", shadowOf(settings).getNextStartedActivity().getDataString());
		click(Pk.pfShare);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
		click(Pk.pfFeedback);
		assertEquals("mailto:feedback@example.com", shadowOf(settings).getNextStartedActivity().getDataString());
	}
}
