package xplo.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drasatix.bangla.nazrul.MainApplication;

/**
 * What this build is: the free build, with ads and the app's own promotions on, not in debug mode.
 */
public class AppInfo {

    public static final String APP_NAME = "Bangla Jokes and SMS";
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.drasatix.bangla.nazrul";
    /** Ad unit of the interstitial shown after the splash. */
    public static final String MONE_UNIT_INTER_STARTUP = "startup-interstitial";

    public static boolean isPro() {
        return false;
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean isMyAdCampEnabled() {
        return true;
    }

    public static boolean isDbgModeEnabled() {
        return false;
    }

    public static String getAppVersionName() {
        Context context = MainApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
