/*
 * Checks the history screen's ads against the flags LudoApplication stores: no banner by default,
 * a banner for a Play Store install, and for an EEA locale a consent dialog first, whose answer is
 * saved and reloads the ads. Each test drives the real activity under Robolectric and idles the
 * main looper so the ad callbacks posted there run.
 */
package com.garrilio.howtoplayludo;

import static com.garrilio.howtoplayludo.HomeActivityTest.open;
import static com.garrilio.howtoplayludo.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Sets the installer to the Play Store and reruns LudoApplication.onCreate, so
     * GOOGLE_PLAY_STORE_USER_ONLY is saved true and EEA_USER is worked out again from the test's
     * locale, true for de-rDE.
     */
    private static void startFromPlayStore() {
        LudoApplication application = (LudoApplication) RuntimeEnvironment.getApplication();
        application.getPackageManager().setInstallerPackageName(application.getPackageName(), "com.android.vending");
        application.onCreate();
    }

    /**
     * Assumes ad_layout's first child is a TextView, as AdView is here; with no child, getText is
     * called on null and throws a NullPointerException.
     */
    private static String banner(HistoryActivity history) {
        return ((TextView) ((ViewGroup) history.findViewById(R.id.ad_layout)).getChildAt(0)).getText().toString();
    }

    @Test
    public void showsHistoryWithoutBannerAndClosesOnUp() {
        HistoryActivity history = open(HistoryActivity.class);
        assertEquals("History of ludo game", text(history, R.id.toolbar_title));
        assertEquals(history.getString(R.string.ludo_history), text(history, R.id.history_text));
        assertEquals(View.GONE, history.findViewById(R.id.ad_layout).getVisibility());
        shadowOf(history).clickMenuItem(android.R.id.home);
        assertTrue(history.isFinishing());
    }

    @Test
    public void playStoreUserGetsBanner() {
        startFromPlayStore();
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class).setup();
        history.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) history.get().findViewById(R.id.ad_layout)).getChildCount());
        assertEquals("Test ad", banner(history.get()));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eeaUserIsAskedFirstAndTheAnswerReloadsAds() {
        startFromPlayStore();
        HistoryActivity history = open(HistoryActivity.class);
        assertEquals(0, ((ViewGroup) history.findViewById(R.id.ad_layout)).getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes saves ADS_CONSENT_SET true and SHOW_NON_PERSONALIZE_ADS false, then recreates the
        // activity; idling lets the recreation run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false));
        assertFalse(FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", true));
        // recreate replaced the instance held by history, so the new screen is read through the
        // static field.
        assertEquals("Test ad", banner((HistoryActivity) HistoryActivity.activity));

        // Clearing the flag makes the home screen ask again; No saves non-personalized, which the
        // native request carries as npa 1, so AdLoader picks the non-personalized headline.
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
        HomeActivity home = open(HomeActivity.class);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_layout)).getChildCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeActivity) HomeActivity.home_activity;
        assertEquals("Test ad (non-personalized)", text(home, R.id.ad_headline));
    }
}
