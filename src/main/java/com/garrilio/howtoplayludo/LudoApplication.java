package com.garrilio.howtoplayludo;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.howtoplayludo.classes.AppHelper;

import java.util.Arrays;
import java.util.Locale;

/**
 * Runs before any screen: FastSave, the text language, and the flags the ad code reads.
 * REMOVE_ADS is left unset: no purchase exists here.
 */
public class LudoApplication extends Application {
    /**
     * EEA countries; stands in for the ad network's own location look-up.
     */
    static final String EEA_COUNTRIES = "AT BE BG CY CZ DE DK EE ES FI FR GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK";

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
        Locale locale = Locale.getDefault();
        AppHelper.isHindi = locale.getLanguage().equals("hi");
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",
                "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName())));
        FastSave.getInstance().saveBoolean("EEA_USER",
                Arrays.asList(EEA_COUNTRIES.split(" ")).contains(locale.getCountry()));
    }
}
