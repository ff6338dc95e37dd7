/*
 * Shows the Ludo history text in English or Hindi under a custom toolbar and, depending on stored
 * ad flags, a banner ad. onCreate builds the toolbar and the text. Each onResume records the
 * instance in the static activity field and runs the consent check, which loads a banner into
 * ad_layout, starts the consent process, or hides that layout. onPause clears the static field and
 * tears the banner down, so each resume and pause pair creates and disposes at most one banner.
 */
package com.garrilio.howtoplayludo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.howtoplayludo.classes.AppHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Set on every resume, cleared on pause, and passed to the consent process as its activity
     * argument.
     */
    public static Activity activity;
    ActionBar actionBar;
    private TextView txt_actionTitle;
    JustifiedTextView history_text;
    private Typeface main_txt_font_type;
    AdRequest banner_adRequest;
    RelativeLayout rel_ad_layout;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupActionbar();
        setview();

    }

    private void setview() {
        history_text = findViewById(R.id.history_text);
        // The font is read from the asset path held in AppHelper on each creation, the same path
        // the home screen uses for its labels.
        main_txt_font_type = Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path);
        history_text.setTypeface(main_txt_font_type);
        // The language flag picks between two string resources; the text is set once here and is
        // not refreshed on resume.
        if (AppHelper.isHindi) {
            history_text.setText(getResources().getString(R.string.ludo_history_hindi));
        } else {
            history_text.setText(getResources().getString(R.string.ludo_history));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is routed to onBackPressed, so
        // it closes this screen like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The title is drawn by the toolbar_title TextView, so the built-in action bar title is
     * switched off to avoid showing it twice; home-as-up adds the arrow handled in
     * onOptionsItemSelected.
     */
    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText("History of ludo game");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Set before the consent check runs so that DoConsentProcess below receives this
            // instance.
            activity = this;
            // onResume already runs on the UI thread, so runOnUiThread executes the consent check
            // at once rather than posting it.
            this.runOnUiThread(new Runnable() {

                public void run() {
                    AdMobConsent();
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }
    /**
     * Checks run in order: removed ads, connectivity, EEA status, stored consent, then the store
     * flag. For example, REMOVE_ADS false, online, EEA_USER true and ADS_CONSENT_SET false starts
     * the consent process; the same with ADS_CONSENT_SET true loads a banner only if
     * GOOGLE_PLAY_STORE_USER_ONLY is true and otherwise hides the ad area. Non-EEA users skip the
     * consent check and go straight to the store flag.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (GarriLioClass.isOnline(HistoryActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                            LoadAd();
                        } else {
                            Hide_Ad_Layout();
                        }
                    } else {
                        GarriLioClass.DoConsentProcess(HistoryActivity.this, activity);
                    }
                } else {
                    if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                        LoadAd();
                    } else {
                        Hide_Ad_Layout();
                    }
                }
            } else {
                Hide_Ad_Layout();
            }
        } else {
            Hide_Ad_Layout();
        }
    }
    /**
     * GONE rather than INVISIBLE, so the ad area takes no space in the layout.
     */
    private void Hide_Ad_Layout() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }
    private void LoadAd() {
        try {
            // AdMob reads npa set to "1" as a request for non-personalized ads; the bundle is
            // attached only when SHOW_NON_PERSONALIZE_ADS is stored as true.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                banner_adRequest = new AdRequest.Builder().build();
            }
            // The banner is created in code on each load, sized SMART_BANNER to fit the screen
            // width, and appended to ad_layout at full width; onPause removes it so repeated
            // resumes do not pile up banners.
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(GarriLioHelper.ad_mob_banner_id);
            adView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.addView(adView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The banner is released here; onResume loads a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        activity = null;
        // Null when no banner was created, for example when the ad area was hidden or consent is
        // still pending.
        if (adView != null) {
            rel_ad_layout.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        finish();
    }
}
