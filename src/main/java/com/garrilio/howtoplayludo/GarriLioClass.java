package com.garrilio.howtoplayludo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Network check and the ad consent asked of EEA users.
 */
public class GarriLioClass {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks on the given activity whether ads may be personalized, stores the answer and
     * recreates that activity so its ads load under it.
     */
    public static void DoConsentProcess(Context context, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("May we show you personalized ads?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> SaveConsent(activity, false))
                .setNegativeButton("No", (dialog, which) -> SaveConsent(activity, true))
                .show();
    }

    private static void SaveConsent(Activity activity, boolean non_personalized) {
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", non_personalized);
        activity.recreate();
    }
}
