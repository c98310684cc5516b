package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for an AdMob interstitial. Shown, it is a plain full-screen view with "Test ad" over
 * the activity, closed by a tap on it. It carries the bid price that the stand-in network answers
 * and keeps the win and loss notices it is given.
 */
public class InterstitialAd {
    /**
     * What the stand-in network bids for the ads it loads from now on; 0 until a test sets it.
     */
    public static float networkBidPrice;

    private final float bidPrice;
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };
    public Float winPrice;
    public Float lossPrice;

    private InterstitialAd(float bidPrice) {
        this.bidPrice = bidPrice;
    }

    /**
     * Answered on the main looper, as the SDK does.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(LoadAdError.invalidRequest());
            } else {
                // The request is ignored, and every load carries the current networkBidPrice.
                callback.onAdLoaded(new InterstitialAd(networkBidPrice));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Unlike the SDK, which shows the ad in an activity of its own, this adds a view to the given
     * activity's content, and a tap anywhere on it closes the ad.
     */
    public void show(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Test ad");
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF212121);
        view.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreenContentCallback.onAdShowedFullScreenContent();
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public void notifyWin(float auctionBidToWin) {
        winPrice = auctionBidToWin;
    }

    public void notifyLoss(float auctionPrice) {
        lossPrice = auctionPrice;
    }
}
