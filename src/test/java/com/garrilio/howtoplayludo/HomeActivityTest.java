/*
 * Tests the home menu, its native and interstitial ads and the two text screens under Robolectric.
 * The helpers open a screen through setup and then idle the main looper, which is when the ads'
 * posted loads run; they also read a TextView's text, and tap a view and return the class of the
 * activity it started. Most tests save ad flags through FastSave before opening a screen.
 */
package com.garrilio.howtoplayludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup runs create, start and resume; idling afterwards runs the callbacks the ads posted, so
     * they count as loaded on return.
     */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next started activity's class name; if the tap started none, getComponent is
     * called on null and throws.
     */
    static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuShowsNativeAdAndOpensEachScreenAfterTheInterstitial() {
        HomeActivity home = open(HomeActivity.class);
        assertEquals("How to Play Ludo", text(home, R.id.toolbar_title));
        assertEquals("History of Ludo Game", text(home, R.id.history_toggle));
        assertEquals("Test ad (personalized)", text(home, R.id.ad_headline));
        assertTrue(home.ad_mob_interstitial.isLoaded());
        // A loaded interstitial shows first; the screen opens when it is closed.
        home.findViewById(R.id.history_layout).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // Runs only the onAdClosed task that show() posted, which is when the history screen gets
        // started.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The interstitial made after that tap has not loaded yet: the screen opens at once.
        assertEquals(LudoActivity.class.getName(), tap(home, R.id.ludo_layout));
        assertEquals(PlayLudoActivity.class.getName(), tap(home, R.id.play_ludo_layout));
        // Lets the interstitial requested after the last tap finish loading, so the Back press
        // below meets a loaded ad.
        shadowOf(Looper.getMainLooper()).idle();
        // Back with a loaded interstitial finishes the screen only once the ad is closed.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ludoScreensShowTheirTitleAndTextAndCloseOnUp() {
        LudoActivity ludo = open(LudoActivity.class);
        assertEquals("What is ludo game", text(ludo, R.id.toolbar_title));
        assertEquals(ludo.getString(R.string.what_is_ludo), text(ludo, R.id.history_text));
        LudoActivity play = open(PlayLudoActivity.class);
        assertEquals("How to play ludo game", text(play, R.id.toolbar_title));
        assertEquals(play.getString(R.string.how_to_play_ludo), text(play, R.id.history_text));
        shadowOf(play).clickMenuItem(android.R.id.home);
        assertTrue(play.isFinishing());
    }

    /**
     * The hi qualifier sets the default locale, so LudoApplication sets AppHelper.isHindi and the
     * Hindi labels and strings are shown.
     */
    @Test
    @Config(qualifiers = "hi")
    public void hindiDeviceGetsHindiLabels() {
        HomeActivity home = open(HomeActivity.class);
        assertEquals("लुडो क्या है?", text(home, R.id.ludo_toggle));
        assertEquals(home.getString(R.string.what_is_ludo_hindi), text(open(LudoActivity.class), R.id.history_text));
    }

    @Test
    public void nonPersonalizedAdsCarryNpa() {
        // FastSave is ready here because Robolectric creates LudoApplication, which inits it,
        // before the test body runs.
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        HomeActivity home = open(HomeActivity.class);
        assertEquals("Test ad (non-personalized)", text(home, R.id.ad_headline));
        // The interstitial request must carry npa 1 in the AdMobAdapter extras bundle; AdLoader
        // reads the same key for the native ad.
        assertEquals("1", home.interstitial_adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void removedAdsOrOfflineHideAdsAndOpenDirectly() {
        // With REMOVE_ADS set, the ad area is gone and a tap starts the screen at once, with no
        // interstitial in between.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        HomeActivity home = open(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(HistoryActivity.class.getName(), tap(home, R.id.history_layout));

        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        FastSave.getInstance().saveBoolean("EEA_USER", true);
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes GarriLioClass.isOnline false; offline, no interstitial is
        // made even with EEA_USER set, and the screen opens directly.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = open(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.ad_layout).getVisibility());
        assertNull(home.ad_mob_interstitial);
        assertEquals(PlayLudoActivity.class.getName(), tap(home, R.id.play_ludo_layout));
    }
}
