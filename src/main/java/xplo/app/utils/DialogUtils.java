/*
 * Shows two kinds of dialog: a plain alert with one button, and a custom promotion dialog for one
 * of two other apps chosen by number. The promotion dialog fills its title, message, logo and
 * store package from string and drawable resources. Its Never and Download buttons both call
 * setAdv(false, n), which stores the choice under a per-ad boolean key through PrefUtils. Download
 * opens the store listing and falls back to a web link.
 */
package xplo.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatix.bangla.adult.R;

public class DialogUtils {

    /**
     * The positive button's listener does nothing, so pressing it just closes the alert;
     * cancelable decides whether back or a tap outside also closes it.
     */
    public static void showMessage(Context mContext,String title, String message, String pText, boolean cancelable){

        AlertDialog.Builder ab=new AlertDialog.Builder(mContext);
        ab.setTitle(title);
        ab.setMessage(message);
        ab.setCancelable(cancelable);
        ab.setPositiveButton(pText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        ab.show();

    }

    /**
     * adNo picks the promotion: 1 and 2 load their own resources, and any other value leaves an
     * empty title and message, the launcher icon and a null package name.
     */
    public void promoteApp(final Context mContext, final int adNo) {
        final Dialog dialog = new Dialog(mContext, R.style.my_dialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.promote_app_dialouge);
        dialog.setCancelable(true);
        Button bNotNow = dialog.findViewById(R.id.bNotNow);
        Button bNever = dialog.findViewById(R.id.bNever);
        Button bDownload = dialog.findViewById(R.id.bDownload);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        TextView tvAppTitle = dialog.findViewById(R.id.tvAppTitle);
        ImageView ivAppLogo = dialog.findViewById(R.id.ivAppLogo);


        String appTitle = "";
        String message = "";
        int appLogo = R.drawable.ic_launcher;
        String appPackageNameTemp = null;

        bNotNow.setText("Not Now");
        bNever.setText("Never");

        //real data

        if (adNo == 1) {
            appTitle = mContext.getResources().getString(R.string.ad1_app_title);
            message = mContext.getResources().getString(R.string.ad1_message);
            appLogo = R.drawable.logo_hashir_baksho;
            appPackageNameTemp = mContext.getResources().getString(R.string.ad1_app_package);
        } else if (adNo == 2) {
            appTitle = mContext.getResources().getString(R.string.ad2_app_title);
            message = mContext.getResources().getString(R.string.ad2_message);
            appLogo = R.drawable.logo_nazrul;
            appPackageNameTemp = mContext.getResources().getString(R.string.ad2_app_package);
        }

        // A final copy is needed because the Download listener below captures it from an anonymous
        // class.
        final String appPackageName = appPackageNameTemp;



        //set text
        tvAppTitle.setText(appTitle);
        tvMessage.setText(message);
        ivAppLogo.setImageResource(appLogo);
        // Listeners are attached after show(); this works because clicks are handled later on the
        // same main thread.
        dialog.show();

        bNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Never and Download store false for this ad number; Not Now only closes the dialog and
        // stores nothing.
        bNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setAdv(false, adNo);


            }
        });

        bDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setAdv(false, adNo);

                // The market: URI needs a store app to handle it; if none does,
                // ActivityNotFoundException switches to the https store page.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }

        });


    }
    /**
     * Only numbers 1 and 2 map to the keys ADV_1 and ADV_2; any other number writes nothing.
     */
    public void setAdv(boolean value, int no){
        if (no == 1){
            PrefUtils.putBoolean("ADV_1", value);
        }
        else if(no == 2){
            PrefUtils.putBoolean("ADV_2", value);
        }
    }


}
