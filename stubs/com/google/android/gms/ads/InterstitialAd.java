package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here: it loads and shows no
 * ad, so its listener is never called.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped; the real ad keeps it for its callbacks.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
