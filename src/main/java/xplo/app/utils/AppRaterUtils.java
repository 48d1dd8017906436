package xplo.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import xplo.app.easy.EasyMenu;

/**
 * Counts launches in PrefUtilsMine's file and asks for a rating once the app has been launched
 * LAUNCHES_UNTIL_PROMPT times over at least DAYS_UNTIL_PROMPT days. Rate and No thanks end the
 * prompts; Later leaves them, so the next launch asks again.
 */
public class AppRaterUtils {

    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static void appLaunched(Context context) {
        SharedPreferences prefs = PrefUtilsMine.getPrefs(context);
        if (prefs.getBoolean("dont_show_again", false)) {
            return;
        }
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        long firstLaunch = prefs.getLong("first_launch", System.currentTimeMillis());
        prefs.edit().putLong("launch_count", launchCount).putLong("first_launch", firstLaunch).apply();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DAY_MILLIS) {
            showRateDialog(context);
        }
    }

    public static void showRateDialog(final Context context) {
        // Rate and No thanks both end the prompts; Rate also opens the store page.
        DialogInterface.OnClickListener endPrompts = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefUtilsMine.getPrefs(context).edit().putBoolean("dont_show_again", true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    new EasyMenu(context).rate();
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle("Rate " + AppInfo.APP_NAME)
                .setMessage("If you enjoy reading, please take a moment to rate the app. Thanks for your support!")
                .setPositiveButton("Rate", endPrompts)
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", endPrompts)
                .show();
    }
}
