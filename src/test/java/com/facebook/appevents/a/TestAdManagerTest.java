/*
 * Checks which TestAdManager setters take effect depending on the app's debuggable flag: setAdmob,
 * setFacebook, setSmaato and setUnity only in a debuggable app, setChartboost and setAmazon in any
 * app. Each test starts AppActivity and sets a fixed ANDROID_ID, then flips FLAG_DEBUGGABLE and
 * calls TestAdManager.initApplicationDebug before trying the setters.
 */
package com.facebook.appevents.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The test-mode switches, from a started AppActivity on a device with an ANDROID_ID.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The test device id asserted in the first test is the one expected for this ANDROID_ID,
        // so the two must change together.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private void debuggable(boolean on) {
        ApplicationInfo info = activity.getApplicationInfo();
        // Only the debuggable bit is set or cleared; the other flags stay. initApplicationDebug is
        // called after every change so that TestAdManager reads the new flag.
        info.flags = on ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        TestAdManager.initApplicationDebug();
    }

    @Test
    public void gatedSwitchesWorkOnlyInADebuggableApp() {
        debuggable(false);
        // The configuration and switch values are taken before any setter, so the assertions below
        // can show that nothing moved; assertSame needs the very same configuration object, so
        // even an equal rebuilt one would fail.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        boolean facebook = TestAdManager.getFacebook();
        boolean smaato = TestAdManager.getIsTestSmaato();
        boolean unity = TestAdManager.getUnity();
        TestAdManager.setAdmob(true);
        // Each switch is set to the opposite of its current value, so any change shows whatever
        // state it started in.
        TestAdManager.setFacebook(!facebook);
        TestAdManager.setSmaato(!smaato);
        TestAdManager.setUnity(!unity);
        assertSame(configuration, MobileAds.getRequestConfiguration());
        assertEquals(facebook, TestAdManager.getFacebook());
        assertEquals(smaato, TestAdManager.getIsTestSmaato());
        assertEquals(unity, TestAdManager.getUnity());

        debuggable(true);
        TestAdManager.setAdmob(true);
        // In a debuggable app, setAdmob(true) leaves exactly one test device id in the stub
        // MobileAds configuration, and setAdmob(false) leaves an empty list.
        assertEquals(Collections.singletonList("CF95DC53F383F9A836FD749F3EF439CD"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
        TestAdManager.setAdmob(false);
        assertEquals(Collections.emptyList(), MobileAds.getRequestConfiguration().getTestDeviceIds());
        // The values read at the start are still current here, because the non-debuggable calls
        // above changed nothing.
        TestAdManager.setFacebook(!facebook);
        TestAdManager.setSmaato(!smaato);
        TestAdManager.setUnity(!unity);
        assertEquals(!facebook, TestAdManager.getFacebook());
        assertEquals(!smaato, TestAdManager.getIsTestSmaato());
        assertEquals(!unity, TestAdManager.getUnity());
    }

    @Test
    public void chartboostAndAmazonSwitchesApplyInAnyApp() {
        debuggable(false);
        TestAdManager.setChartboost(true);
        TestAdManager.setAmazon(true);
        // The c_2 stub keeps each switch in a static field named after its setter, so
        // setAmazon(true) must set both fields and setAmazon(false) must clear both.
        assertEquals(true, TestAdManager.isTestChartboost);
        assertEquals(true, com.amazon.device.ads.c_2.c && com.amazon.device.ads.c_2.b);
        TestAdManager.setChartboost(false);
        TestAdManager.setAmazon(false);
        assertEquals(false, TestAdManager.isTestChartboost);
        assertEquals(false, com.amazon.device.ads.c_2.c || com.amazon.device.ads.c_2.b);
    }
}
