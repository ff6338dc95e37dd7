package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob adapter: only the key under which a request keeps its extras.
 */
public class AdMobAdapter {
}
