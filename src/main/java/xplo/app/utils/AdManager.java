/*
 * Creates an interstitial ad for the startup ad unit and starts loading it, using a test request
 * that names the emulator and this device when debug mode is on, and a plain request otherwise.
 * The ad is kept in a static field, so getAd returns null until createAd has run, and each
 * createAd call replaces the ad seen by every AdManager instance.
 */
package xplo.app.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    Context mContext;

    public AdManager(Context context) {
        mContext = context;
    }

    private static final String TAG = DbgUtils.getClassTag(AdManager.class.getSimpleName());
    /**
     * Static, so it outlives this object and is shared by all instances.
     */
    static InterstitialAd interstitialAd;

    String adUnitInters = AppInfo.MONE_UNIT_INTER_STARTUP;

    public void createAd() {


        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(adUnitInters);


        if (AppInfo.isDbgModeEnabled()) {
            Log.d(TAG, "App is in dbg mode. test add calling");
            String myDeviceIdForTestAdd = DeviceUtils.getDeviceIdForAdd(mContext);
            Log.d(TAG, "device id: " + myDeviceIdForTestAdd);
            AdRequest adRequesttest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(myDeviceIdForTestAdd).build();
            interstitialAd.loadAd(adRequesttest);

        } else {
            Log.d(TAG, "App is in release mode. real add calling");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }

    private void pToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }
}
