package com.garrilio.howtoplayludo;

/**
 * Screen that tells how to play Ludo; LudoActivity with another title and text.
 */
public class PlayLudoActivity extends LudoActivity {
    public PlayLudoActivity() {
        title = "How to play ludo game";
        text = R.string.how_to_play_ludo;
        text_hindi = R.string.how_to_play_ludo_hindi;
    }
}
