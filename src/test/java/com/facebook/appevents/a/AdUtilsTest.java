/*
 * Runs each ad job as the engine would call it, against a resumed AppActivity with the AdMob
 * platform started. The shadow records each native callback in ShadowAdJniHelper.calls as text,
 * such as "onAdLoaded inter" or "onBidPrice inter 1.5". Tests assert on the exact list, its order
 * included. Views, intents and the SDK objects' own fields are inspected through Robolectric. Each
 * test uses its own ad keys and ad ids.
 */
package com.facebook.appevents.a;

import static com.facebook.appevents.a.Engine.field;
import static com.facebook.appevents.a.Engine.init;
import static com.facebook.appevents.a.Engine.waitFor;
import static com.facebook.appevents.a.Engine.waitForCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.adapter.AdmobInterstitialAdapter;
import com.facebook.appevents.a.adapter.AdmobNativeAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The ad jobs, called as the engine calls them, from a started AppActivity with the AdMob platform
 * up. AdUtils' registry outlives each test, so every test uses keys of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdJniHelper.class, instrumentedPackages = "com.facebook.appevents.a")
public class AdUtilsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /**
     * The activity is created, started and resumed first, because its onCreate hands it to AdUtils
     * and Gdpr before any ad is set up.
     */
    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Cleared before the platform starts, so each test's list holds only its own callbacks.
        ShadowAdJniHelper.calls.clear();
        AdUtils.initPlatformAdapters(AdPlatformAdapter.AD_PLATFORM_ADMOB, "admob-app");
        // The platform starts on AdUtils' init pool, so the test waits until it is registered
        // before adding ads.
        waitFor(() -> AdUtils.getAdPlatformAdapter(AdPlatformAdapter.AD_PLATFORM_ADMOB) != null);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private void idle() {
        // Runs every task waiting on the main looper, so load callbacks that the SDK posts there
        // are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsBidsShowsAndCloses() throws Exception {
        AdAdapter adapter = init("unit-inter", "inter", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        // Sets the bid price of ads loaded after this line, which bidQueryPrice should report as
        // 1.5.
        InterstitialAd.networkBidPrice = 1.5f;
        // The token passes through preload(String); it must come back in the close callback below.
        AdUtils.preload("inter", "token-7");
        waitForCall("onAdLoaded inter");

        AdUtils.bidQueryPrice("inter");
        // Taken before any show, because show clears the adapter's field.
        InterstitialAd ad = field(AdmobInterstitialAdapter.class, adapter, "interstitialAd");
        AdUtils.bidNotifyWin("inter", 1.2f);
        AdUtils.bidNotifyLoss("inter", 0.8f);
        // Win and loss add no callbacks; only the load and the price report reach native.
        assertEquals(Arrays.asList("onAdLoaded inter", "onBidPrice inter 1.5"), ShadowAdJniHelper.calls);
        assertEquals(1.2f, ad.winPrice, 0f);
        assertEquals(0.8f, ad.lossPrice, 0f);

        // Counted before show, so the ad's view is the child added at that index.
        int before = content().getChildCount();
        AdUtils.show("inter");
        View shown = content().getChildAt(before);
        assertEquals("Test ad", ((TextView) shown).getText().toString());
        // The interstitial is on screen, so showing is true and the activity must stay.
        activity.onBackPressed();
        assertFalse("the ad takes the back press", activity.isFinishing());

        // Clicking the test ad's view dismisses it, which removes the view and reports the close.
        shown.performClick();
        assertEquals(before, content().getChildCount());
        assertEquals("onAdClosed inter token-7", ShadowAdJniHelper.calls.get(2));

        // Shown once, it is gone: the next show closes at once, and bidding sees no ad.
        AdUtils.show("inter");
        AdUtils.bidQueryPrice("inter");
        assertEquals(Arrays.asList("onAdClosed inter token-7", "onBidPrice inter 0.0"),
                ShadowAdJniHelper.calls.subList(3, 5));

        // After dismissal, showing is false, so the press finishes the activity.
        activity.onBackPressed();
        assertTrue("with no ad on screen the back press is the app's", activity.isFinishing());
    }

    @Test
    public void interstitialCallsNothingBackAfterDestructCallback() throws Exception {
        init("unit-gone", "gone", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        // Called before preload, so even the first load result is suppressed.
        AdUtils.destructCallback("gone");
        AdUtils.preload("gone");
        // Delivers the load result. Whether or not an ad arrived, nothing may reach native.
        idle();
        AdUtils.bidQueryPrice("gone");
        AdUtils.show("gone");
        assertEquals(Collections.emptyList(), ShadowAdJniHelper.calls);
    }

    @Test
    public void emptyAdUnitFailsToLoadAsInvalidRequest() throws Exception {
        // The empty ad id must fail for all three types in the same way. Each failure reports
        // noFill false, because the error is not a no-fill.
        init("", "empty-inter", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        init("", "empty-banner", AdAdapter.AD_TYPE_ADMOB_BANNER);
        init("", "empty-native", AdAdapter.AD_TYPE_ADMOB_NATIVE);
        AdUtils.preload("empty-inter");
        AdUtils.preload("empty-banner");
        AdUtils.preload("empty-native");
        idle();
        // Each entry is the key followed by noFill false and the SDK message, in the order the
        // preloads were sent.
        String error = " false Invalid request: empty ad unit id";
        assertEquals(Arrays.asList("onAdLoadError empty-inter" + error, "onAdLoadError empty-banner" + error,
                "onAdLoadError empty-native" + error), ShadowAdJniHelper.calls);
    }

    @Test
    public void bannerShowsHidesAndFollowsTheActivity() throws Exception {
        init("unit-banner", "banner", AdAdapter.AD_TYPE_ADMOB_BANNER);
        // init attached the banner as the content's last child, still hidden.
        AdView adView = (AdView) content().getChildAt(content().getChildCount() - 1);
        assertEquals(View.GONE, adView.getVisibility());

        AdUtils.preload("banner");
        waitForCall("onAdLoaded banner");
        // Alpha 0.5 shows the banner half-transparent; showBanner then resets it to 1.
        AdUtils.showWithAlpha("banner", 0.5f);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(0.5f, adView.getAlpha(), 0f);
        AdUtils.showBanner("banner");
        assertEquals(1f, adView.getAlpha(), 0f);
        AdUtils.hideBanner("banner");
        assertEquals(View.GONE, adView.getVisibility());

        // A banner does not bid: AdUtils only logs.
        AdUtils.bidQueryPrice("banner");
        // Showing, hiding and the bid request add nothing to the list beyond the load.
        assertEquals(Collections.singletonList("onAdLoaded banner"), ShadowAdJniHelper.calls);

        // Each activity step must reach the banner's view through AppActivity, AdUtils and the
        // adapter.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        // Pause and stop come before destroy, so the activity passes through every step down to
        // onDestroy.
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }

    @Test
    public void nativeAdGivesItsContentAndTakesClicks() throws Exception {
        AdAdapter adapter = init("unit-native", "native", AdAdapter.AD_TYPE_ADMOB_NATIVE);
        // Nothing is loaded yet, so the adapter returns "" instead of JSON.
        assertEquals("", AdUtils.getNativeAdContent("native"));
        AdUtils.preload("native", "token-n");
        waitForCall("onAdLoaded native");
        // The loaded ad is read from the adapter to check its impression count and destroy flag.
        NativeAd ad = field(AdmobNativeAdapter.class, adapter, "nativeAd");

        JSONObject content = new JSONObject(AdUtils.getNativeAdContent("native"));
        // The test SDK's headline includes the ad unit id; callToAction is fixed.
        assertEquals("Test ad unit-native", content.getString("headline"));
        assertEquals("Open", content.getString("callToAction"));

        AdUtils.nativeAdShow("native");
        assertEquals(1, ad.impressions);

        AdUtils.nativeAdClicked("native");
        // The click is checked by the activity it started, not by a callback.
        Intent click = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/click?unit=unit-native", click.getDataString());
        AdUtils.nativeAdChoiceClicked("native");
        Intent adChoices = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, adChoices.getAction());
        assertEquals("https://example.com/adchoices?unit=unit-native", adChoices.getDataString());

        AdUtils.nativeAdClosed("native");
        // The ad is destroyed, and the close entry at index 1 follows the load at index 0.
        assertTrue(ad.destroyed);
        assertEquals("onAdClosed native token-n", ShadowAdJniHelper.calls.get(1));
        // After the close the adapter holds no ad, so the content is empty again.
        assertEquals("", AdUtils.getNativeAdContent("native"));
    }

    @Test
    public void unknownKeyReportsOnlyForPreloadAndShow() {
        AdUtils.preload("nobody");
        AdUtils.preload("nobody", "token");
        AdUtils.show("nobody");
        AdUtils.showBanner("nobody");
        AdUtils.showWithAlpha("nobody", 0.3f);
        AdUtils.hideBanner("nobody");
        AdUtils.bidQueryPrice("nobody");
        AdUtils.bidNotifyWin("nobody", 1f);
        AdUtils.bidNotifyLoss("nobody", 1f);
        AdUtils.destructCallback("nobody");
        AdUtils.nativeAdShow("nobody");
        AdUtils.nativeAdClicked("nobody");
        AdUtils.nativeAdChoiceClicked("nobody");
        AdUtils.nativeAdClosed("nobody");
        assertEquals("", AdUtils.getNativeAdContent("nobody"));
        // Only the two preloads and the show answer an unknown key. Each preload gets a "Platform
        // not init" load error with noFill false, and show gets a close with an empty token.
        assertEquals(Arrays.asList("onAdLoadError nobody false Platform not init",
                "onAdLoadError nobody false Platform not init", "onAdClosed nobody "), ShadowAdJniHelper.calls);
    }

    @Test
    public void callsThatAnAdTypeHasNoUseForDoNothing() throws Exception {
        init("unit-plain", "plain", AdAdapter.AD_TYPE_ADMOB_BANNER);
        // A banner has no use for show or nativeAdClosed. The base class only logs them, so no
        // close is reported.
        AdUtils.show("plain");
        AdUtils.nativeAdClosed("plain");
        assertEquals("", AdUtils.getNativeAdContent("plain"));
        assertEquals(Collections.emptyList(), ShadowAdJniHelper.calls);
    }

    @Test
    public void queryInfoIsGeneratedForTheAdapterAfterItsTiming() throws Exception {
        init("unit-query", "query", AdAdapter.AD_TYPE_ADMOB_NATIVE);
        // This ad has an empty ad unit id; its query generation is expected to report failure.
        init("", "no-query", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        // After a 300 ms delay the platform finds "query" by its key and generates a native-format
        // query for ad id unit-query.
        AdUtils.notifyAddRequestTiming("query", 300);
        AdUtils.notifyAddRequestTiming("no-query", 0);
        waitForCall("nativeOnGotQueryInfo query native:unit-query");
        // The zero-delay request runs first, so its failure is already recorded by the time the
        // query for "query" arrives.
        assertTrue(ShadowAdJniHelper.calls.contains("nativeOnGotQueryInfoFailed no-query"));
    }
}
