/*
 * Static helpers for debug feedback: toasts shown through the application context from
 * MainApplication, snackbars anchored to a CoordinatorLayout with optional colors, and log tags
 * built by adding a fixed suffix to a class name. Because the toasts use the application context,
 * they can be called without an Activity, while each snackbar needs a live layout passed in.
 */
package xplo.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.MainApplication;

public class DbgUtils {

    private static String className = DbgUtils.class.getSimpleName();
    private static final String TAG = className + " xxx";

    //toast
    public static void pToast(String s) {
        Toast.makeText(MainApplication.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    public static void pToast(String s, String tag) {
        Log.d(tag, s);
        Toast.makeText(MainApplication.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * n equal to 0 gives a short toast; any other value, including a negative one, gives a long
     * one.
     */
    public static void pToast(String s, int n) {

        if (n == 0) {
            Toast.makeText(MainApplication.getContext(), s, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MainApplication.getContext(), s, Toast.LENGTH_LONG).show();
        }
    }

    public static void pToast(String s, Typeface tf) {
        Toast.makeText(MainApplication.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    //snackbar
    public static void pSnackBar(final CoordinatorLayout coordinatorLayout,
                                 String msgText, int duration, String actionText) {

        // The action listener does nothing, so tapping the action text only dismisses the
        // snackbar.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, msgText, duration)
                .setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

        snackbar.show();
    }

    /**
     * Works like the plain version but also recolors the message and the action text; both colors
     * are ARGB ints, not resource ids.
     */
    public static void pSnackBar(final CoordinatorLayout coordinatorLayout,
                                 String msgText, int duration, String actionText,
                                 int msgTextColor, int actionTextColor) {

        Snackbar snackbar = Snackbar.make(coordinatorLayout, msgText, duration)
                .setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });


        // Changing message text color
        View snackBarView = snackbar.getView();

        // The message TextView is reached through the design library's snackbar_text id, since
        // Snackbar has no direct setter for the message color.
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(msgTextColor);
        snackbar.setActionTextColor(actionTextColor);

        snackbar.show();
    }

    /**
     * Shows a snackbar with a red UNDO action and a yellow message; tapping UNDO shows a second
     * short snackbar on the same layout, which is why coordinatorLayout is final.
     */
    public static void pSnackBarAction(final CoordinatorLayout coordinatorLayout, String s, int duration) {
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, s, duration)
                .setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar snackbar1 = Snackbar.make(coordinatorLayout, "Message is restored!", Snackbar.LENGTH_SHORT);
                        snackbar1.show();
                    }
                });
        snackbar.setActionTextColor(Color.RED);


        View sbView = snackbar.getView();

        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }


    /**
     * Example: "AdManager" becomes "AdManager xxx", the tag form the other classes here use.
     */
    public static String getClassTag(String curClass) {

        return curClass + " xxx";
    }

    /**
     * Uses the runtime class of the context, so a subclass instance yields the subclass's simple
     * name.
     */
    public static String getClassTag(Context mContext) {
        String curClass = mContext.getClass().getSimpleName();
        return curClass + " xxx";
    }


}
