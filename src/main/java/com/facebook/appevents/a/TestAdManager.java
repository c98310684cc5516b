/*
 * Holds per-network test-mode flags. setFacebook, setSmaato, setUnity and setAdmob take effect
 * only when the host application is debuggable, which is read from the ApplicationInfo flags of
 * Gdpr.activity. setAdmob(true) makes the MD5 of the device's ANDROID_ID, as uppercase hex, the
 * only test device id in the MobileAds request configuration, and setAdmob(false) clears that
 * list. setChartboost and setAmazon are not gated.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import w4.Gdpr;

@SuppressWarnings("deprecation")
public class TestAdManager {
    /**
     * Written only by initApplicationDebug. It stays false until that runs with a non-null
     * Gdpr.activity.
     */
    private static boolean isDebugMode;

    public static boolean isTestAdmob;
    public static boolean isTestFacebook;
    private static boolean isTestSmaato;
    public static boolean isTestUnity;
    public static boolean isTestChartboost;

    static {
        // isDebugMode is read once at class load. If Gdpr.activity is null then, it stays false and
        // the gated setters do nothing until initApplicationDebug runs again.
        initApplicationDebug();
    }

    public static boolean getFacebook() {
        return isTestFacebook;
    }

    public static boolean getIsTestSmaato() {
        return isTestSmaato;
    }

    public static boolean getUnity() {
        return isTestUnity;
    }

    /**
     * With Gdpr.activity still null, the previous value is kept, so calling this again after the
     * activity exists turns the debug gating on.
     */
    public static void initApplicationDebug() {

        Context context = Gdpr.activity;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            isDebugMode = (applicationContext.getApplicationInfo() != null &&
                    (applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * Returns the debug flag, not isTestFacebook.
     */
    public static boolean isFacebookTestModeOn() {
        return isDebugMode;
    }

    /**
     * Each byte is masked with 255 into 0..255 and left-padded to two hex digits: byte -1 gives
     * "ff" and byte 10 gives "0a". The 16-byte digest becomes 32 lowercase characters. getBytes
     * uses the platform default charset.
     */
    private static String md5(String msg) {
        String result = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(msg.getBytes());
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                int i = b & 255;
                StringBuilder hex = new StringBuilder(Integer.toHexString(i));
                while (hex.length() < 2) {
                    hex.insert(0, "0");
                }
                sb.append(hex);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // result stays ""
        }
        return result;
    }

    /**
     * Called by the engine; this build prints nothing.
     */
    public static void printTestModeState() {
    }

    /**
     * Takes the activity from Gdpr.activity. When that is null, the two-argument overload returns
     * without doing anything.
     */
    public static void setAdmob(boolean isTest) {

        setAdmob(isTest, Gdpr.activity);
    }

    public static void setAmazon(boolean isTest) {
        com.amazon.device.ads.c_2.c(isTest);
        com.amazon.device.ads.c_2.b(isTest);
    }

    /**
     * Not gated by isDebugMode, unlike the Facebook, Smaato, Unity and AdMob setters.
     */
    public static void setChartboost(boolean isTest) {
        isTestChartboost = isTest;
    }

    public static void setFacebook(boolean isTest) {
        if (!isDebugMode) {
            return;
        }
        isTestFacebook = isTest;
    }

    public static void setSmaato(boolean isTest) {
        if (!isDebugMode) {
            return;
        }
        isTestSmaato = isTest;
    }


    public static void setUnity(boolean isTest) {
        if (!isDebugMode) {
            return;
        }
        isTestUnity = isTest;
    }

    /**
     * isTestAdmob is left unchanged unless the app is debuggable and an activity is given.
     */
    public static void setAdmob(boolean isTest, Activity activity) {
        if (!isDebugMode || activity == null) {
            return;
        }
        isTestAdmob = isTest;
        if (isTest) {
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The hex digest is uppercased before use.
            String md5 = md5(deviceId).toUpperCase();

            ArrayList<String> testDeviceIds = new ArrayList<>();
            testDeviceIds.add(md5);

            MobileAds.setRequestConfiguration(
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        } else {
            // An empty list removes any test device id set earlier.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(new ArrayList<>()).build());
        }
    }
}
