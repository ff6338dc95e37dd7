/*
 * Puts title in the toolbar's own TextView, turns on the up arrow and fills history_text with the
 * Hindi or English string in the asset font. The three fields are the only per-screen inputs; a
 * subclass sets them in its constructor, which has run before onCreate reads them.
 */
package com.garrilio.howtoplayludo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.garrilio.howtoplayludo.classes.AppHelper;

/**
 * Screen that tells what Ludo is, in the history screen's plain layout, with no ads.
 */
public class LudoActivity extends AppCompatActivity {
    String title = "What is ludo game";
    int text = R.string.what_is_ludo, text_hindi = R.string.what_is_ludo_hindi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Hidden because title is already shown by toolbar_title.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView ludo_text = findViewById(R.id.history_text);
        ludo_text.setTypeface(Typeface.createFromAsset(getAssets(), AppHelper.main_txt_path));
        ludo_text.setText(AppHelper.isHindi ? text_hindi : text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, which finishes the screen; super still gets the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
