package xplo.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.MainApplication;

/**
 * What each table and database needs to be read: language, key, typeface and title flags.
 */
public class ResUtils {

    /** Equals R.string.db_name1. */
    public static final String DB_NAME1 = "content.db";
    public static final int DEC_KEY_BN = 7;
    public static final int DEC_KEY_EN = 3;

    /** "bn" for the Bangla tables (bn_... and the category table alltable_bn), else "en". */
    public static String getLanguage(String tableName) {
        return tableName.startsWith("bn_") || tableName.endsWith("_bn") ? "bn" : "en";
    }

    public static int getSecurityKey(String tableName) {
        return getLanguage(tableName).equals("bn") ? DEC_KEY_BN : DEC_KEY_EN;
    }

    public static Typeface getTypeface(String tableName) {
        Context context = MainApplication.getContext();
        int font = getLanguage(tableName).equals("bn") ? R.string.font_bn : R.string.font_en;
        return Typeface.createFromAsset(context.getAssets(), context.getString(font));
    }

    /** The shipped database holds plain text. */
    public static boolean isDbEncrypted(String dbName) {
        return false;
    }

    /** The shipped database has a title column for the lists. */
    public static boolean isDbTitleEnabled(String dbName) {
        return true;
    }

    /** The reader shows a counter title, not the stored one. */
    public static boolean isDbTitleStricted(String dbName) {
        return false;
    }
}
