package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK: placeholder ads have no video, so no callback is ever made.
 */
public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
