package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad formats, as a QueryInfo names them.
 */
public enum AdFormat {
    /**
     * The SDK's enum also has other formats, such as REWARDED.
     */
    BANNER,
    INTERSTITIAL,
    NATIVE
}
