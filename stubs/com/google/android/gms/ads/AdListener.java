package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's listener of a banner or native load.
 */
public abstract class AdListener {
    /**
     * The SDK's listener also has onAdClicked, onAdClosed, onAdImpression and onAdOpened.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
