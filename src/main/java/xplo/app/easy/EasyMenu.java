/*
 * Groups the menu actions around one Context, which every method uses to start an intent, reach
 * the clipboard or show a dialog. rate and moreApps both go through openStore, which tries the
 * store app first and falls back to the web store page.
 */
package xplo.app.easy;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import xplo.app.utils.AppInfo;
import xplo.app.utils.DialogUtils;

/**
 * The actions of the options menu and the settings screen: share, rate, feedback, about and the
 * store pages.
 */
public class EasyMenu {

    /**
     * Used as the mailto target in feedback.
     */
    private static final String DEV_MAIL = "feedback@example.com";
    /**
     * Used as the publisher name in the store searches of moreApps.
     */
    private static final String DEV_NAME = "Bangla Reader Team";

    private final Context mContext;

    public EasyMenu(Context context) {
        mContext = context;
    }

    public void shareApp() {
        // The shared text is the app name and its store link on two lines.
        shareText(AppInfo.APP_NAME + "\n" + AppInfo.APP_LINK);
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the app picker every time, even if the user has set a default share
        // target.
        mContext.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void addToClip(String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(AppInfo.APP_NAME, text));
    }

    public void feedback() {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the subject names
        // the app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + DEV_MAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + AppInfo.APP_NAME);
        mContext.startActivity(intent);
    }

    public void showAboutText() {
        DialogUtils.showMessage(mContext, "About", AppInfo.APP_NAME + "\nVersion " + AppInfo.getAppVersionName()
                + "\n\nBangla and English jokes and SMS to read and share.", "OK", true);
    }

    public void rate() {
        // The app rates itself by passing its own package name.
        marketLink(mContext.getPackageName());
    }

    /** The store page of the app, or its web page where no store app can open it. */
    public void marketLink(String packageName) {
        openStore("market://details?id=" + packageName, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public void moreApps() {
        openStore("market://search?q=pub:" + DEV_NAME, "https://play.google.com/store/search?q=pub:" + DEV_NAME);
    }

    private void openStore(String uri, String webUri) {
        try {
            // Without an app that handles market URIs, startActivity throws
            // ActivityNotFoundException. The catch then opens the same page on the web store in a
            // browser.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
