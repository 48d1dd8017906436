/*
 * Runs as a JUnit test with native graphics and a fixed 360x640 dp xhdpi screen, so the decor view
 * has a real size when drawn. launch is used twice: for the launcher intent, then for whatever
 * intent the splash records.
 */
package com.drasatix.bangla.nazrul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: launches the launcher activity as Android would,
 * starts the activity that its own timer asks for, then prints what the main screen shows and
 * saves it as target/screenshot.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager resolves the launcher activity declared in the manifest.
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		System.out.println("Launched " + splash.getClass().getSimpleName());

		Intent next = null;
		// Polls up to 100 times at 100 ms for the splash's delayed start.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(app).getNextStartedActivity();
		}
		Activity main = launch(next);
		// Idling attaches fragments posted during setup before the list is read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Then " + main.getClass().getSimpleName() + ", titled: " + main.getTitle());
		ListAdapter rows = ((ListView) main.findViewById(R.id.listView1)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Null items are skipped, so only rows with content are printed.
			if (rows.getItem(i) != null) System.out.println("  " + rows.getItem(i));
		}

		View root = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour for the
		// PNG.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if target/
		// does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot saved: target/screenshot.png");
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// Builds whichever activity class the intent names, by reflection, so the same helper
		// serves both the splash and the main screen; an intent with no component throws
		// NullPointerException.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
