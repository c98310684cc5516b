/*
 * Loads an AdMob native ad whose texts the engine draws itself. It forwards the engine's
 * impression, click, AdChoices and close events to that ad. Only one ad is held at a time: a new
 * load destroys the old one, and a close destroys it and reports the close with the preload token.
 * Every event except close first checks that an ad is loaded and only logs otherwise.
 */
package com.facebook.appevents.a.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.a.AdJniHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AdMob native ad, which the engine draws itself from getNativeAdContentJson.
 */
public class AdmobNativeAdapter extends AdAdapter {
    private NativeAd nativeAd;

    @Override
    public void preload() {
        // Each preload builds a new loader, so overlapping preloads can each deliver an ad; the
        // last one to arrive is kept.
        new AdLoader.Builder(activity, adId)
                .forNativeAd(ad -> {
                    if (nativeAd != null) {
                        // The replaced ad is destroyed before the new one is stored, so at most
                        // one native ad stays alive.
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    AdJniHelper.onAdLoadedSafe(adapterKey);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        AdmobPlatformAdapter.reportLoadError(adapterKey, error);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private boolean loaded(String method) {
        if (nativeAd == null) {
            // Logs under the calling method's name, so the log shows which engine call came too
            // early.
            log(method, "no ad loaded");
        }
        return nativeAd != null;
    }

    /**
     * The loaded ad's texts as one JSON object, or "" with none loaded.
     */
    @Override
    public String getNativeAdContentJson() {
        if (!loaded("getNativeAdContentJson")) {
            return "";
        }

        try {
            // Builds three keys. A getter that returns null leaves its key out of the JSON,
            // because org.json removes a key that is put with null.
            return new JSONObject()
                    .put("headline", nativeAd.getHeadline())
                    .put("body", nativeAd.getBody())
                    .put("callToAction", nativeAd.getCallToAction())
                    .toString();
        } catch (JSONException e) {
            log("getNativeAdContentJson", e.toString());
            return "";
        }
    }

    @Override
    public void nativeAdShow() {
        if (loaded("nativeAdShow")) {
            // An empty Bundle is passed because the engine reports the impression itself, with no
            // view data.
            nativeAd.recordImpression(new Bundle());
        }
    }

    @Override
    public void nativeAdClicked() {
        if (loaded("nativeAdClicked")) {
            // The click is handed to the ad. With the test's SDK this starts the ad's
            // click-through activity.
            nativeAd.performClick(new Bundle());
        }
    }

    @Override
    public void nativeAdChoiceClicked() {
        if (loaded("nativeAdChoiceClicked")) {
            // Opens the ad's AdChoices address in whatever app handles ACTION_VIEW for it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nativeAd.getAdChoicesUrl())));
        }
    }

    @Override
    public void nativeAdClosed() {
        // The close is reported even when no ad is loaded, with the token of the last
        // preload(String), or "" if there was none.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        AdJniHelper.onAdClosedSafe(adapterKey, uniqueToken);
    }
}
