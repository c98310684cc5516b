/*
 * Drives the app end to end under Robolectric, playing the engine: it starts AppActivity, answers
 * the GDPR dialog, sets up the AdMob platform, then inits, preloads, bids on, shows and clicks
 * three ads, printing what reaches the screen. ShadowAdJniHelper, named in @Config, catches the
 * callbacks meant for the engine, and Engine's waits idle the main looper so the loads the stubs
 * post there get answered. Each wait holds the next step back until the previous one has landed:
 * the platform adapter before init, and all three preload answers before bidding and showing.
 */
package com.facebook.appevents.a;

import static com.facebook.appevents.a.Engine.waitFor;
import static com.facebook.appevents.a.Engine.waitForCall;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in Robolectric and does the game engine's part: it calls AdUtils as the engine
 * would and prints what comes back. Run it with `mvn -q test -Dtest=AppExample`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdJniHelper.class, instrumentedPackages = "com.facebook.appevents.a")
public class AppExample {
    private static void engine(String call) {
        System.out.println("engine -> " + call);
    }

    /**
     * Text views add their text in quotes; only VISIBLE counts as shown, so INVISIBLE and GONE
     * both print as hidden.
     */
    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + text + (view.getVisibility() == View.VISIBLE ? ", shown" : ", hidden");
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists for ad views to be added to.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("started " + activity.getClass().getSimpleName());

        engine("nativeInitGDPRCMP(\"example-app\"), nativeAutoShowGDPR()");
        AdUtils.nativeInitGDPRCMP("example-app");
        AdUtils.nativeAutoShowGDPR();
        // The dialog is looked up only after everything posted to the main looper has run, so one
        // shown from there is already present.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("GDPR dialog: " + shadowOf(dialog).getMessage() + " -> tapping Accept");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        engine("initPlatformAdapters(AdMob, \"example-app\")");
        AdUtils.initPlatformAdapters(AdPlatformAdapter.AD_PLATFORM_ADMOB, "example-app");
        // waitFor idles the main looper between polls, so work the platform setup posted there can
        // finish before init starts.
        waitFor(() -> AdUtils.getAdPlatformAdapter(AdPlatformAdapter.AD_PLATFORM_ADMOB) != null);

        engine("init and preload an interstitial, a banner and a native ad");
        Engine.init("unit/interstitial", "inter", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        Engine.init("unit/banner", "banner", AdAdapter.AD_TYPE_ADMOB_BANNER);
        Engine.init("unit/native", "native", AdAdapter.AD_TYPE_ADMOB_NATIVE);
        AdUtils.preload("inter", "token-1");
        AdUtils.preload("banner");
        AdUtils.preload("native");
        // Three recorded callbacks are taken as one answer per preload; the count assumes no
        // earlier callback reached ShadowAdJniHelper.calls, which only ever grows in the shown
        // code.
        waitFor(() -> ShadowAdJniHelper.calls.size() == 3);

        engine("bidQueryPrice(\"inter\"), bidNotifyWin(\"inter\", 0.9)");
        // InterstitialAd.networkBidPrice is not set in this test, so the stub interstitial loaded
        // above carries a bid price of 0.
        AdUtils.bidQueryPrice("inter");
        AdUtils.bidNotifyWin("inter", 0.9f);

        engine("show(\"inter\")");
        AdUtils.show("inter");
        // The stub interstitial is added with addContentView, which appends to
        // android.R.id.content, so it is the last child.
        View interstitial = content.getChildAt(content.getChildCount() - 1);
        System.out.println("on screen: " + describe(interstitial) + " -> tapping it");
        // A tap on the stub view removes it from its parent and then fires
        // onAdDismissedFullScreenContent.
        interstitial.performClick();

        engine("showBanner(\"banner\")");
        AdUtils.showBanner("banner");
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("in the activity's content: " + describe(content.getChildAt(i)));
        }

        engine("getNativeAdContent(\"native\")");
        System.out.println("native content: " + AdUtils.getNativeAdContent("native"));
        engine("nativeAdShow, nativeAdClicked, nativeAdClosed (\"native\")");
        AdUtils.nativeAdShow("native");
        AdUtils.nativeAdClicked("native");
        // Robolectric records started intents instead of launching them; the stub NativeAd's click
        // makes a VIEW intent whose URL carries its ad unit, here unit/native.
        System.out.println("opened: " + shadowOf(activity).getNextStartedActivity().getDataString());
        AdUtils.nativeAdClosed("native");

        engine("notifyAddRequestTiming(\"banner\", 100)");
        AdUtils.notifyAddRequestTiming("banner", 100);
        // The expected text follows the stub QueryInfo: adapter key, then the format name in lower
        // case, a colon and the ad unit, giving "banner banner:unit/banner".
        waitForCall("nativeOnGotQueryInfo banner banner:unit/banner");
    }
}
