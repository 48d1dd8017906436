/*
 * Robolectric tests check the app helpers through their results: scores saved and read back in an
 * SQLite table, dialogs and the preference flags they clear, swipe directions, toast and snackbar
 * text, Bangla digits and table-language lookup. The tests share no fields, and each builds what
 * it needs from the Robolectric application or a freshly set-up SettingsActivity.
 */
package xplo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasatix.bangla.nazrul.R;
import com.drasatix.bangla.nazrul.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import demo.adapter.SwipeDetector;
import xplo.app.adapter.DbHelperWritable;
import xplo.app.models.Score;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.DialogUtils;
import xplo.app.utils.PrefUtils;
import xplo.app.utils.ResUtils;
import xplo.libs.jtools.EtoB;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void scoresAreStoredAndReadBackByIdAndInFull() {
		DbHelperWritable db = new DbHelperWritable(RuntimeEnvironment.getApplication());
		db.creatTable("quiz");
		db.insertScore("quiz", new Score(1, "Rahim", 12.5, 2));
		db.insertScore("quiz", new Score(2, "Karim", 20, 1));

		// Ids 1 and 2 exist, so id 3 must give null from both getScoreById and getDataById.
		Score rahim = db.getScoreById("quiz", 1);
		assertEquals("Rahim", rahim.getName());
		assertEquals(12.5, rahim.getScore(), 0);
		assertEquals(2, rahim.getPosition());
		assertNull(db.getScoreById("quiz", 3));
		assertNull(db.getDataById("quiz", 3, 1));
		assertEquals(2, db.getAllScore("quiz").size());
		// Index 1 being Karim means getAllScore lists rows in insertion order here.
		assertEquals("Karim", db.getAllScore("quiz").get(1).getName());

		// Calling creatTable again on the filled table must leave zero rows, as checked next.
		db.creatTable("quiz");
		assertEquals(0, db.getRowCount("quiz"));
	}

	@Test
	public void dialogsShowTheirMessageAndSwitchOffTheRightAd() {
		Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		DialogUtils.showMessage(activity, "Title", "Message", "OK", false);
		assertEquals("Message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Argument 2 selects the dialog titled SMS Collection, and its Never button must clear
		// only ADV_2. Reading with default true shows ADV_1 is untouched.
		new DialogUtils().promoteApp(activity, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("SMS Collection", ((TextView) dialog.findViewById(R.id.tvAppTitle)).getText().toString());
		dialog.findViewById(R.id.bNever).performClick();
		assertFalse(PrefUtils.getBoolean("ADV_2", true));
		assertTrue(PrefUtils.getBoolean("ADV_1", true));

		new DialogUtils().promoteApp(activity, 1);
		// Download must both clear ADV_1 and start an activity whose data is that app's market
		// link.
		ShadowDialog.getLatestDialog().findViewById(R.id.bDownload).performClick();
		assertFalse(PrefUtils.getBoolean("ADV_1", true));
		assertEquals("market://details?id=com.example.laughbox", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	/**
	 * Sends one ACTION_DOWN at the start point and one ACTION_MOVE at the end point to a new
	 * detector, then reads the action the move produced. The View only fills onTouch's parameter.
	 */
	private static SwipeDetector.Action swipe(float fromX, float fromY, float toX, float toY) {
		SwipeDetector detector = new SwipeDetector();
		View view = new View(RuntimeEnvironment.getApplication());
		detector.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		detector.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
		return detector.getAction();
	}

	@Test
	public void swipeDirectionsNeedMoreThanTheMinimumDistance() {
		assertEquals(SwipeDetector.Action.LR, swipe(100, 300, 250, 300));
		assertEquals(SwipeDetector.Action.RL, swipe(300, 300, 150, 300));
		assertEquals(SwipeDetector.Action.TB, swipe(300, 100, 300, 250));
		assertEquals(SwipeDetector.Action.BT, swipe(300, 300, 300, 150));
		// Moving 150 right and 300 down still gives LR, so horizontal travel wins when both axes
		// pass the threshold.
		assertEquals(SwipeDetector.Action.LR, swipe(100, 100, 250, 400));
		// Moving 80 right and 80 up gives None, so 80 falls below the minimum distance while 150
		// clears it.
		assertEquals(SwipeDetector.Action.None, swipe(300, 300, 380, 220));
	}

	@Test
	public void toastsAndSnackbarsShowTheirText() {
		// The second argument 1 must map to Toast.LENGTH_LONG.
		DbgUtils.pToast("Saved", 1);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CoordinatorLayout layout = new CoordinatorLayout(activity);
		activity.setContentView(layout);
		DbgUtils.pSnackBar(layout, "Copied", Snackbar.LENGTH_LONG, "OK", Color.RED, Color.BLUE);
		// Draining the main looper runs the posted show, so the snackbar view exists before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		TextView text = layout.findViewById(R.id.snackbar_text);
		assertEquals("Copied", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
	}

	@Test
	public void banglaDigitsAndTableLanguages() {
		// Each digit of 1209 becomes its Bangla digit, in the same order.
		assertEquals("১২০৯", EtoB.getBangla(1209));
		// Both a bn_ prefix and an _bn suffix give bn, while en_ gives en.
		assertEquals("bn", ResUtils.getLanguage("bn_bangla_sms"));
		assertEquals("bn", ResUtils.getLanguage("alltable_bn"));
		assertEquals("en", ResUtils.getLanguage("en_banglish_jokes"));
		assertEquals(ResUtils.DEC_KEY_BN, ResUtils.getSecurityKey("bn_bangla_jokes"));
	}
}
