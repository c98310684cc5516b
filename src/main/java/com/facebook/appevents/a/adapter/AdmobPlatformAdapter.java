/*
 * Starts the AdMob SDK and holds every AdMob ad adapter by its ad unit id. On request it generates
 * a request signal (QueryInfo) for one adapter after a delay and reports the query or a failure
 * through AdJniHelper. It also holds the load-error report that all three AdMob adapters share.
 * init must run before generation, because generation uses the activity stored there.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.a.AdJniHelper;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import y4.AppLog;

/**
 * The AdMob network: it starts the SDK and generates the request signals (QueryInfo) of its ads.
 */
public class AdmobPlatformAdapter extends AdPlatformAdapter {
    /**
     * Stored by init and used as the context for QueryInfo generation; it stays null until init
     * has run.
     */
    private Activity activity;
    // AdId -> AdAdapter
    private final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();

    /**
     * Reports a failed load to the engine; noFill is true only when AdMob had no ad to give.
     */
    static void reportLoadError(String adapterKey, LoadAdError error) {
        // Logged before the report, so the code and message survive even when the native library
        // is not bound.
        AppLog.i("zglog", "admob load error " + error.getCode() + " " + error.getMessage() + ": " + adapterKey);
        // noFill is true only for AdRequest.ERROR_CODE_NO_FILL. An "Invalid request" error reports
        // noFill false with its message.
        AdJniHelper.onAdLoadErrorSafe(adapterKey, error.getCode() == AdRequest.ERROR_CODE_NO_FILL, error.getMessage());
    }

    @Override
    public void init(Activity activity, int adPlatform, String appId) {
        this.activity = activity;
        // Runs on AdUtils' init pool rather than the UI thread, as the base class states.
        MobileAds.initialize(activity);
    }

    @Override
    public void addAdAdapter(String adId, AdAdapter adAdapter) {
        // A second adapter under the same ad id replaces the first, and generateRequestTiming then
        // no longer finds the first adapter's key.
        mapAdapter.put(adId, adAdapter);
    }

    @Override
    public void generateRequestTiming(String adapterKey, int timingms) {
        // The delay runs on the main looper; timingms 0 still waits for the next pass of that
        // looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The map is keyed by ad id, so a key lookup scans the entries; the first adapter with
            // this key wins.
            for (Map.Entry<String, AdAdapter> entry : mapAdapter.entrySet()) {
                if (entry.getValue().adapterKey.equals(adapterKey)) {
                    generateQueryInfo(adapterKey, entry.getKey(), entry.getValue().getAdType());
                    return;
                }
            }
            AppLog.i("zglog", "generateRequestTiming no admob ad: " + adapterKey);
            // An unknown key still gets an answer, so the engine does not wait for a query that
            // never comes.
            AdJniHelper.nativeOnGotQueryInfoFailedSafe(adapterKey);
        }, timingms);
    }

    private void generateQueryInfo(String adapterKey, String adId, int adType) {
        AdFormat format;
        // Banner and native map to their own formats; every other type, interstitial included, is
        // asked for as INTERSTITIAL.
        if (adType == AdAdapter.AD_TYPE_ADMOB_BANNER) {
            format = AdFormat.BANNER;
        } else if (adType == AdAdapter.AD_TYPE_ADMOB_NATIVE) {
            format = AdFormat.NATIVE;
        } else {
            format = AdFormat.INTERSTITIAL;
        }

        // The signal is generated for this ad unit with a plain request; success passes the query
        // string to native unchanged.
        QueryInfo.generate(activity, format, new AdRequest.Builder().build(), adId, new QueryInfoGenerationCallback() {
            @Override
            public void onSuccess(QueryInfo queryInfo) {
                AdJniHelper.nativeOnGotQueryInfoSafe(adapterKey, queryInfo.getQuery());
            }

            @Override
            public void onFailure(String errorMessage) {
                AppLog.i("zglog", "generateRequestTiming failed " + errorMessage + ": " + adapterKey);
                AdJniHelper.nativeOnGotQueryInfoFailedSafe(adapterKey);
            }
        });
    }
}
