package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AdMob SDK: the image type of native ad assets.
 */
public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
