package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for an AdMob native ad. Its texts and its click and AdChoices pages are made from its
 * ad unit; it counts the impressions recorded and notes when it is destroyed.
 */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final Context context;
    private final String adUnitId;
    public int impressions;
    public boolean destroyed;

    public NativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * The texts here are built from the ad unit; in the SDK they come from the served ad.
     */
    public String getHeadline() {
        return "Test ad " + adUnitId;
    }

    public String getBody() {
        return "A test native ad of ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdChoicesUrl() {
        return "https://example.com/adchoices?unit=" + Uri.encode(adUnitId);
    }

    public boolean recordImpression(Bundle clickData) {
        impressions++;
        return true;
    }

    public void performClick(Bundle clickData) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/click?unit=" + Uri.encode(adUnitId))));
    }

    public void destroy() {
        destroyed = true;
    }
}
