/*
 * Hosts the app's home menu of three topics and a native ad, and puts an interstitial ad in front
 * of each move away from the screen. A tap or back press records the destination in action_name
 * and calls ShowInterstitialAd; if an interstitial is loaded it is shown and its close callback
 * calls NextScreen, otherwise NextScreen runs at once and starts the chosen activity or finishes.
 * Each resume repeats the consent check, which loads a native ad and a fresh interstitial, starts
 * the consent process, or hides the ad area. The native ad is destroyed on pause and rebuilt on
 * the next resume.
 */
package com.garrilio.howtoplayludo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.howtoplayludo.classes.AppHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeActivity extends AppCompatActivity {
    RelativeLayout history_layout, ludo_layout, play_ludo_layout;
    ActionBar actionBar;
    private TextView txt_actionTitle;
    /**
     * action_name holds the destination to open once the interstitial is closed or skipped; it
     * starts as BACK and is matched against BACK, HISTORY, LUDO and PLAY_LUDO in NextScreen.
     */
    String action_name = "back", BACK = "back";
    TextView history_toggle, ludo_toggle, play_ludo_toggle;
    private Typeface main_txt_font_type;
    /**
     * Kept so onPause and onDestroy can destroy the native ad currently on screen.
     */
    UnifiedNativeAd unified_native_ad;
    /**
     * Replaced by a new instance on every LoadAd call; ShowInterstitialAd shows whichever one was
     * created last.
     */
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest, native_ad_request;
    RelativeLayout rel_native_ad;
    String HISTORY = "history";
    String LUDO = "ludo";
    String PLAY_LUDO = "play_ludo";
    /**
     * Set in onCreate, cleared in onDestroy, and passed to the consent process.
     */
    public static Activity home_activity;
    int onClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_home);
            // Stored before the rest of setup so the consent process started from onResume gets
            // this instance.
            home_activity = this;
            setupActionbar();

            history_layout = findViewById(R.id.history_layout);
            ludo_layout = findViewById(R.id.ludo_layout);
            play_ludo_layout = findViewById(R.id.play_ludo_layout);
            history_toggle = findViewById(R.id.history_toggle);
            ludo_toggle = findViewById(R.id.ludo_toggle);
            play_ludo_toggle = findViewById(R.id.play_ludo_toggle);
            main_txt_font_type = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
            history_toggle.setTypeface(main_txt_font_type);
            ludo_toggle.setTypeface(main_txt_font_type);
            play_ludo_toggle.setTypeface(main_txt_font_type);

            // Hindi labels are used when AppHelper.isHindi is true, English labels otherwise.
            if (AppHelper.isHindi) {
                ludo_toggle.setText("लुडो क्या है?");
                history_toggle.setText("लुडो गेम का इतिहास");
                play_ludo_toggle.setText("लुडो कैसे खेलें?");
            } else {
                ludo_toggle.setText("What is Ludo Game?");
                history_toggle.setText("History of Ludo Game");
                play_ludo_toggle.setText("How to Play Ludo Game?");
            }
            // With ads enabled, the interstitial loaded earlier is shown first, then LoadAd
            // prepares a new one for the next tap; if none was ready, ShowInterstitialAd has
            // already opened the history screen before LoadAd runs. With REMOVE_ADS set, the
            // screen opens directly.
            history_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClick = 1;
                    action_name = HISTORY;
                    if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        ShowInterstitialAd();
                        LoadAd();
                    } else {
                        HistoryScreen();
                    }
                }
            });

            // Same flow as the history tap, with LUDO as the destination.
            ludo_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClick = 2;
                    action_name = LUDO;
                    if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        ShowInterstitialAd();
                        LoadAd();
                    } else {
                        LudoScreen();
                    }
                }
            });

            // Same flow as the history tap, with PLAY_LUDO as the destination.
            play_ludo_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClick = 3;
                    action_name = PLAY_LUDO;
                    if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        ShowInterstitialAd();
                        LoadAd();
                    } else {
                        PlayLudoScreen();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is only logged, so the activity can stay open with some
            // labels or listeners not set.
            Log.e("exception", "" + e);
        }
    }

    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getApplicationContext().getString(R.string.app_name));
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // The up arrow is delivered as android.R.id.home, so on this screen it goes through the
        // interstitial logic of onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow to onBackPressed, which records BACK and may show an interstitial
        // before finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMobConsent();
    }
    /**
     * Unlike the history screen, there is no store-only flag here: a non-EEA user, or an EEA user
     * with stored consent, gets both a native ad and an interstitial. For example, online with
     * EEA_USER true and ADS_CONSENT_SET false starts the consent process and loads nothing.
     * Offline or with REMOVE_ADS true, ad_layout is hidden.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (GarriLioClass.isOnline(HomeActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        LoadUnifiedNativeAd();
                        LoadAd();
                    } else {
                        GarriLioClass.DoConsentProcess(HomeActivity.this, home_activity);
                    }
                } else {
                    LoadUnifiedNativeAd();
                    LoadAd();
                }
            } else {
                rel_native_ad = findViewById(R.id.ad_layout);
                rel_native_ad.setVisibility(View.GONE);
            }
        } else {
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.GONE);
        }
    }
    private void LoadUnifiedNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.this, GarriLioHelper.ad_mob_native_ad_id);
        // The loaded callback inflates a new native ad view each time and clears native_ad_layout
        // before adding it, so a later load replaces the earlier ad instead of stacking below it.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frameLayout =
                        findViewById(R.id.native_ad_layout);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_ad_unified, null);
                PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        // On failure only a log line is written; native_ad_layout keeps its current children,
        // which are none after a pause.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // The same non-personalized switch as for the interstitial: npa is added only when
        // SHOW_NON_PERSONALIZE_ADS is true.
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }
        adLoader.loadAd(native_ad_request);
    }

    private void PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        // Remembered here so the pause and destroy handlers can release it.
        unified_native_ad = nativeAd;
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        View iconView = adView.findViewById(R.id.ad_app_icon);
        View headlineView = adView.findViewById(R.id.ad_headline);
        View bodyView = adView.findViewById(R.id.ad_body);
        View starRatingView = adView.findViewById(R.id.ad_stars);
        View priceView = adView.findViewById(R.id.ad_price);
        View storeView = adView.findViewById(R.id.ad_store);
        View advertiserView = adView.findViewById(R.id.ad_advertiser);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        // Each asset view is registered with the UnifiedNativeAdView so the SDK can track it; the
        // ids come from the native_ad_unified layout.
        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setStarRatingView(starRatingView);
        adView.setPriceView(priceView);
        adView.setStoreView(storeView);
        adView.setAdvertiserView(advertiserView);
        adView.setCallToActionView(callToActionView);
        MediaView image = adView.findViewById(R.id.ad_media);
        adView.setMediaView(image);
        // Hidden because the MediaView registered above renders the main image or video.
        ImageView imageView = adView.findViewById(R.id.ad_image);
        imageView.setVisibility(View.GONE);
        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());
        // Optional assets are shown or hidden based on whether the ad supplies them; INVISIBLE
        // keeps their space while GONE would collapse it.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            ((TextView) priceView).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            ((TextView) storeView).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            starRatingView.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) starRatingView).setRating(nativeAd.getStarRating().floatValue());
            starRatingView.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) advertiserView).setText(nativeAd.getAdvertiser());
            advertiserView.setVisibility(View.VISIBLE);
        }
        // These lines override the choices above: body, store and price always end up GONE, and
        // the rating bar and advertiser always end up VISIBLE, whatever the ad supplied.
        bodyView.setVisibility(View.GONE);
        starRatingView.setVisibility(View.VISIBLE);
        advertiserView.setVisibility(View.VISIBLE);
        storeView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        // Called after all assets are filled in, binding the ad to the view so its clicks and
        // impressions are reported.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        home_activity = null;
        // Null means no native ad has reached PopulateUnifiedNativeAdView since the last pause.
        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Destroying the ad and clearing the frame here means the consent check in onResume loads
        // a fresh native ad rather than keeping the old one.
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
            unified_native_ad = null;
            ((FrameLayout) findViewById(R.id.native_ad_layout)).removeAllViews();
        }
    }

    /**
     * Each call builds a new InterstitialAd and starts loading it. The listener belongs to that
     * instance, so when it is later shown and closed, NextScreen opens whatever action_name holds
     * at that moment.
     */
    private void LoadAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                interstitial_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                interstitial_adRequest = new AdRequest.Builder().build();
            }
            ad_mob_interstitial = new InterstitialAd(HomeActivity.this);
            ad_mob_interstitial.setAdUnitId(GarriLioHelper.ad_mob_interstitial_id);
            ad_mob_interstitial.loadAd(interstitial_adRequest);
            ad_mob_interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }

                public void onAdFailedToLoad(int errorCode) {
                }

                // After a shown ad, navigation happens only here, once the user dismisses it.
                public void onAdClosed() {
                    super.onAdClosed();
                    NextScreen();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed is not called; the screen closes only through BackScreen, either at once
     * when ads are removed or via NextScreen after the interstitial.
     */
    @Override
    public void onBackPressed() {
        action_name = BACK;
        onClick = 0;
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ShowInterstitialAd();
        } else {
            BackScreen();
        }
    }

    /**
     * Shows the loaded ad and defers navigation to onAdClosed, or navigates at once when no ad
     * exists yet or loading has not finished. For example, pressing back before the first
     * interstitial loads finishes the activity immediately.
     */
    private void ShowInterstitialAd() {
        if (ad_mob_interstitial != null) {
            if (ad_mob_interstitial.isLoaded()) {
                ad_mob_interstitial.show();
            } else {
                NextScreen();
            }
        } else {
            NextScreen();
        }
    }

    /**
     * The comparison ignores case; an action_name matching none of the four constants leads
     * nowhere.
     */
    private void NextScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            BackScreen();
        } else if (action_name.equalsIgnoreCase(HISTORY)) {
            HistoryScreen();
        } else if (action_name.equalsIgnoreCase(LUDO)) {
            LudoScreen();
        } else if (action_name.equalsIgnoreCase(PLAY_LUDO)) {
            PlayLudoScreen();
        }
    }

    private void BackScreen() {
        finish();
    }

    private void HistoryScreen() {
        startActivity(new Intent(HomeActivity.this, HistoryActivity.class));
    }

    private void LudoScreen() {
        startActivity(new Intent(HomeActivity.this, LudoActivity.class));
    }

    private void PlayLudoScreen() {
        startActivity(new Intent(HomeActivity.this, PlayLudoActivity.class));
    }
}
