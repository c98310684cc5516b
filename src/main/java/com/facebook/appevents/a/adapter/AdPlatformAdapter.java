/*
 * Defines the base type of an ad network. It also maps ad type numbers to the platform that serves
 * them, so AdUtils can find which platform to create and which one receives each new ad adapter. A
 * platform is started once through init, then receives its adapters through addAdAdapter. It later
 * generates request signals for them on demand and follows the activity lifecycle through the
 * hooks below.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

/**
 * One ad network, known to AdUtils by its platform id. AdUtils hands it each ad adapter of its ad
 * types once created.
 */
public abstract class AdPlatformAdapter {
    public static final int AD_PLATFORM_ADMOB = 1;

    /**
     * Returns null for a platform id that this build has no network for.
     */
    public static AdPlatformAdapter create(int adPlatform) {
        // Only platform id 1 is known; any other id gives null.
        if (adPlatform == AD_PLATFORM_ADMOB) {
            return new AdmobPlatformAdapter();
        }
        return null;
    }

    /**
     * Returns -1 for an ad type that no platform here serves.
     */
    public static int getAdPlatformForAdType(int adType) {
        // All three ad types map to AdMob. Any other type, such as 0, falls to -1.
        switch (adType) {
            case AdAdapter.AD_TYPE_ADMOB_BANNER:
            case AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL:
            case AdAdapter.AD_TYPE_ADMOB_NATIVE:
                return AD_PLATFORM_ADMOB;
            default:
                return -1;
        }
    }

    /**
     * Runs on AdUtils' init pool, not on the UI thread.
     */
    public abstract void init(Activity activity, int adPlatform, String appId);

    /**
     * The default ignores data and calls the three-argument init. A platform that needs the extra
     * string overrides this.
     */
    public void init(Activity activity, int adPlatform, String appId, String data) {
        init(activity, adPlatform, appId);
    }

    /**
     * adId is the network's ad unit id, while the adapter holds the engine's key. The platform
     * keeps both so it can look up one from the other.
     */
    public abstract void addAdAdapter(String adId, AdAdapter adAdapter);

    /**
     * After timingms ms, generates the request signal for the adapter with this key and reports it
     * through AdJniHelper.
     */
    public abstract void generateRequestTiming(String adapterKey, int timingms);

    /**
     * Returns true when this platform consumes the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
