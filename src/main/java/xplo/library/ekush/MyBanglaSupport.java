/*
 * Bangla text helpers. getBanglaSpnString is real. isDeviceSupportBangla and getBanglaString are
 * called only below API 16, where a glyph reshaper would turn Unicode Bangla into the forms an old
 * font can show: they are a plain stand-in without one, so the text is left as it is.
 */
package xplo.library.ekush;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class MyBanglaSupport {

    /** The whole text spanned with the typeface, for titles, which take no typeface of their own. */
    public static SpannableString getBanglaSpnString(String text, final Typeface tf) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(tf);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(tf);
            }
        }, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isDeviceSupportBangla() {
        return true;
    }

    public static String getBanglaString(String text) {
        return text;
    }
}
