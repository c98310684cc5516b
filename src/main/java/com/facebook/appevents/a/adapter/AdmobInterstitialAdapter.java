/*
 * Loads a full-screen AdMob ad, shows it once, and reports load, close and bid price to native
 * code. A preload stores the loaded ad. A show hands it to the SDK and clears it, so bidding and a
 * later show see no ad until the next preload. The destructed flag cuts off every native callback,
 * while the SDK calls still run.
 */
package com.facebook.appevents.a.adapter;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * An AdMob interstitial that takes part in bidding. After destructCallback it calls nothing more
 * back to native.
 */
public class AdmobInterstitialAdapter extends AdAdapter implements IAdBidding {
    private InterstitialAd interstitialAd;
    /**
     * Set true when the SDK reports the ad is on screen and false on dismissal. It decides the
     * back press.
     */
    private boolean showing;
    /**
     * Once true it stays true for the life of this adapter.
     */
    private boolean destructed;

    @Override
    public void preload() {
        load(new AdRequest.Builder().build());
    }

    @Override
    public void preload(String uniqueToken) {
        this.uniqueToken = uniqueToken;
        // The token also goes into the request as its ad string, so the load is tied to the value
        // the engine passed.
        load(new AdRequest.Builder().setAdString(uniqueToken).build());
    }

    private void load(AdRequest adRequest) {
        InterstitialAd.load(activity, adId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is kept even after destructCallback; only the report to native is
                // suppressed.
                interstitialAd = ad;
                if (!destructed) {
                    AdJniHelper.onAdLoadedSafe(adapterKey);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load drops any ad kept from an earlier load, so show then closes at
                // once.
                interstitialAd = null;
                if (!destructed) {
                    AdmobPlatformAdapter.reportLoadError(adapterKey, error);
                }
            }
        });
    }

    /**
     * With no ad loaded, the ad is reported closed at once, so the engine is not left waiting.
     */
    @Override
    public void show() {
        // Closing with the current token lets a caller that waits for a close go on even when no
        // ad was loaded.
        if (interstitialAd == null) {
            log("show", "no ad loaded");
            closed();
            return;
        }

        // An interstitial shows once; the next show needs a new preload.
        InterstitialAd ad = interstitialAd;
        // Cleared before showing. After one show, bidQueryPrice reports 0 and a second show closes
        // at once.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                showing = false;
                // Dismissal both frees the back press and reports the close with the token stored
                // at preload.
                closed();
            }
        });
        ad.show(activity);
    }

    private void closed() {
        if (!destructed) {
            AdJniHelper.onAdClosedSafe(adapterKey, uniqueToken);
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the ad is on screen the press is consumed, so the activity is not finished behind
        // the ad.
        return showing;
    }

    @Override
    public void bidQueryPrice() {
        if (!destructed) {
            // With no ad loaded the price is 0; a loaded ad with bid price 1.5 reports 1.5.
            AdJniHelper.onBidPriceSafe(adapterKey, interstitialAd == null ? 0 : interstitialAd.getBidPrice());
        }
    }

    @Override
    public void notifyWin(float auctionBidToWin) {
        // Without a loaded ad, for example after a show, win and loss are dropped without any
        // report.
        if (interstitialAd != null) {
            interstitialAd.notifyWin(auctionBidToWin);
        }
    }

    @Override
    public void notifyLoss(float auctionPrice) {
        if (interstitialAd != null) {
            interstitialAd.notifyLoss(auctionPrice);
        }
    }

    @Override
    public void destructCallback() {
        destructed = true;
    }
}
