/*
 * Gives the ad adapters one way to report results back to the engine's native code without
 * crashing. Each public Safe method calls its private native twin. If the engine's library has not
 * bound that native, the UnsatisfiedLinkError is caught and the call is only logged. Adapters and
 * the platform call these from SDK callbacks and handlers.
 */
package com.facebook.appevents.a;

import y4.AppLog;

/**
 * The bridge back to the game engine's native code. Each callback has a public ...Safe wrapper
 * that logs the callback instead of crashing when the engine's library is not loaded.
 */
public class AdJniHelper {
    /**
     * Bound only by the engine's native library; calling any of these natives directly before
     * binding throws UnsatisfiedLinkError, which only the Safe wrappers below catch.
     */
    private static native void onAdLoaded(String adapterKey);

    private static native void onAdLoadError(String adapterKey, boolean noFill, String message);

    private static native void onAdClosed(String adapterKey, String uniqueToken);

    private static native void onBidPrice(String adapterKey, float price);

    private static native void nativeOnGotQueryInfo(String adapterKey, String query);

    private static native void nativeOnGotQueryInfoFailed(String adapterKey);

    /**
     * Logs under tag AdJniHelper, for example "native library not loaded, onAdLoaded(early) not
     * delivered: ..."; a test matches on this text.
     */
    private static void log(String callback, UnsatisfiedLinkError e) {
        AppLog.i("AdJniHelper", "native library not loaded, " + callback + " not delivered: " + e.getMessage());
    }

    public static void onAdLoadedSafe(String adapterKey) {
        try {
            onAdLoaded(adapterKey);
        } catch (UnsatisfiedLinkError e) {
            log("onAdLoaded(" + adapterKey + ")", e);
        }
    }

    public static void onAdLoadErrorSafe(String adapterKey, boolean noFill, String message) {
        try {
            onAdLoadError(adapterKey, noFill, message);
        } catch (UnsatisfiedLinkError e) {
            // A null message is concatenated as the text "null", so the log line itself cannot
            // fail.
            log("onAdLoadError(" + adapterKey + ", " + noFill + ", " + message + ")", e);
        }
    }

    public static void onAdClosedSafe(String adapterKey, String uniqueToken) {
        try {
            onAdClosed(adapterKey, uniqueToken);
        } catch (UnsatisfiedLinkError e) {
            log("onAdClosed(" + adapterKey + ", " + uniqueToken + ")", e);
        }
    }

    public static void onBidPriceSafe(String adapterKey, float price) {
        try {
            onBidPrice(adapterKey, price);
        } catch (UnsatisfiedLinkError e) {
            log("onBidPrice(" + adapterKey + ", " + price + ")", e);
        }
    }

    public static void nativeOnGotQueryInfoSafe(String adapterKey, String query) {
        try {
            nativeOnGotQueryInfo(adapterKey, query);
        } catch (UnsatisfiedLinkError e) {
            log("nativeOnGotQueryInfo(" + adapterKey + ", " + query + ")", e);
        }
    }

    public static void nativeOnGotQueryInfoFailedSafe(String adapterKey) {
        try {
            nativeOnGotQueryInfoFailed(adapterKey);
        } catch (UnsatisfiedLinkError e) {
            log("nativeOnGotQueryInfoFailed(" + adapterKey + ")", e);
        }
    }
}
