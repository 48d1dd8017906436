/*
 * Opens on SettingsFragment and lets the settings code swap in a further screen that Back removes
 * again.
 */
package com.drasatix.bangla.nazrul;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import xplo.app.fragments.SettingsFragment;

/**
 * Hosts SettingsFragment; showAFragment puts another screen in its place, and Back returns.
 */
public class SettingsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the shown fragment itself. Replacing
		// again would throw away the restored screen.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsFragment())
					.commit();
		}
	}

	public void showAFragment(Fragment fragment) {
		// addToBackStack makes Back undo this replace, bringing the previous screen back.
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment)
				.addToBackStack(null)
				.commit();
	}
}
