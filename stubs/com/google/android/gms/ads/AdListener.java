package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the callbacks that the app overrides, doing nothing.
 */
public abstract class AdListener {
    /**
     * The real AdListener has more callbacks.
     */
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
