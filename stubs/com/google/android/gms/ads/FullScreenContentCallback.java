package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's callback of a full-screen ad.
 */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's callback also has onAdFailedToShowFullScreenContent, onAdImpression and
     * onAdClicked.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
