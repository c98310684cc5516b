/*
 * Defines the base type of every ad slot and the factory that turns an ad type number into one.
 * AdUtils creates an adapter with create, fills it through init, then sends it load, show,
 * native-ad and lifecycle calls by its key. Subclasses override only the calls their type uses;
 * the rest log "not used by ad type N" and do nothing else. uniqueToken is shared state:
 * preload(String) stores it and the subclass returns it when the ad closes.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;

import y4.AppLog;

/**
 * One ad of one type, known to AdUtils by its adapter key. A call that this ad type has no use for
 * only logs so.
 */
public abstract class AdAdapter {
    public static final int AD_TYPE_ADMOB_BANNER = 1;
    public static final int AD_TYPE_ADMOB_INTERSTITIAL = 2;
    public static final int AD_TYPE_ADMOB_NATIVE = 3;

    protected Activity activity;
    protected String adapterKey;
    protected String adId;
    protected int adType;
    // The token of the last preload(String), handed back when the ad closes.
    protected String uniqueToken = "";

    /**
     * Returns null for an ad type that no platform here serves. AdUtils never asks for one, because
     * its platform never registers.
     */
    public static AdAdapter create(int adType) {
        // Each known type maps to one AdMob adapter, for example type 2 gives an
        // AdmobInterstitialAdapter.
        switch (adType) {
            case AD_TYPE_ADMOB_BANNER:
                return new AdmobBannerAdapter();
            case AD_TYPE_ADMOB_INTERSTITIAL:
                return new AdmobInterstitialAdapter();
            case AD_TYPE_ADMOB_NATIVE:
                return new AdmobNativeAdapter();
            default:
                return null;
        }
    }

    public void init(Activity activity, String adapterKey, String adId, int adType) {
        this.activity = activity;
        this.adapterKey = adapterKey;
        this.adId = adId;
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    protected void log(String method, String log) {
        // Writes for example "AdmobNativeAdapter nativeAdShow no ad loaded: native" under tag
        // zglog.
        AppLog.i("zglog", getClass().getSimpleName() + " " + method + " " + log + ": " + adapterKey);
    }

    private void unused(String method) {
        log(method, "not used by ad type " + adType);
    }

    public void preload() {
        unused("preload");
    }

    /**
     * The token is stored before the no-argument preload runs. A subclass that overrides only
     * preload() still reports this token when the ad closes.
     */
    public void preload(String uniqueToken) {
        this.uniqueToken = uniqueToken;
        preload();
    }

    public void show() {
        unused("show");
    }

    public void showBanner() {
        unused("showBanner");
    }

    public void hideBanner() {
        unused("hideBanner");
    }

    public void showWithAlpha(float alpha) {
        unused("showWithAlpha");
    }

    public String getNativeAdContentJson() {
        unused("getNativeAdContentJson");
        // The empty string tells the engine there is no content. A banner asked for native content
        // therefore returns "".
        return "";
    }

    public void nativeAdShow() {
        unused("nativeAdShow");
    }

    public void nativeAdClicked() {
        unused("nativeAdClicked");
    }

    public void nativeAdClosed() {
        unused("nativeAdClosed");
    }

    public void nativeAdChoiceClicked() {
        unused("nativeAdChoiceClicked");
    }

    /**
     * Returns true when this ad consumes the press.
     */
    public boolean onBackPressed() {
        // The base ad never takes the press, so back navigation stays with the app unless a
        // subclass overrides this.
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
