/*
 * Puts an AdMob banner view into the activity's content layout when the adapter is set up. Loading
 * it reports success or failure to native code. Showing and hiding it only changes the view's
 * visibility and alpha. Pause, resume and destroy are passed on to the view when AdUtils forwards
 * the activity's lifecycle.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.appevents.a.AdJniHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * An AdMob banner at the bottom of the activity's content, hidden until shown.
 */
public class AdmobBannerAdapter extends AdAdapter {
    private AdView adView;

    @Override
    public void init(Activity activity, String adapterKey, String adId, int adType) {
        super.init(activity, adapterKey, adId, adType);
        // The view is created and attached in init, so init must have run before any preload or
        // show reaches this adapter.
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        // Stays hidden after a load as well; only showBanner or showWithAlpha makes it visible.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdJniHelper.onAdLoadedSafe(adapterKey);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdmobPlatformAdapter.reportLoadError(adapterKey, error);
            }
        });
        // Added on top of the content layout and anchored bottom-centre. A test finds it as the
        // content's last child right after init.
        activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void preload() {
        // Each preload sends a new request to the same view; the listener reports every load or
        // failure.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showBanner() {
        // Resets any lower alpha left by an earlier showWithAlpha, for example from 0.5 back to 1.
        showWithAlpha(1f);
    }

    @Override
    public void hideBanner() {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void showWithAlpha(float alpha) {
        // Alpha is set before the view becomes visible, so the banner never appears at the old
        // alpha.
        adView.setAlpha(alpha);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        adView.pause();
    }

    @Override
    public void onResume() {
        adView.resume();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
    }
}
