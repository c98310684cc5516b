/*
 * Checks that an ad set up before its platform exists is still served once the platform starts. No
 * shadow is installed here, so every AdJniHelper callback hits the unbound native and shows up
 * only as a log under its tag. The test asserts on that log text.
 */
package com.facebook.appevents.a;

import static com.facebook.appevents.a.Engine.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs without the engine: AdJniHelper's native callbacks are unbound here, so each is logged.
 * This is the only test that starts a platform in its sandbox, so the platform is missing at first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsPlatformLaterTest {
    private static boolean logged(String text) {
        // Searches the AdJniHelper tag's logs, for example for "onAdLoaded(early)" inside "native
        // library not loaded, onAdLoaded(early) not delivered: ...".
        return ShadowLog.getLogsForTag("AdJniHelper").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void adInitBeforeItsPlatformIsCreatedOnceThePlatformComes() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        AdUtils.init("unit-early", "early", AdAdapter.AD_TYPE_ADMOB_INTERSTITIAL);
        // Gives the ad's init time to finish, so the null check below shows that the ad's init did
        // not create the platform.
        Thread.sleep(1500);
        assertNull(AdUtils.getAdPlatformAdapter(AdPlatformAdapter.AD_PLATFORM_ADMOB));

        // Passes an extra data string besides the app id, which the AdUtilsTest setup does not.
        AdUtils.initPlatformAdapters(AdPlatformAdapter.AD_PLATFORM_ADMOB, "admob-app", "extra");
        waitFor(() -> {
            // The condition sends preload again on each check, so a preload that arrives before
            // the platform is ready is followed by another one.
            AdUtils.preload("early");
            return logged("onAdLoaded(early)");
        });
        // Confirms that the callback went through the failure log, because nothing binds the
        // native here.
        assertTrue(logged("native library not loaded"));
    }
}
