/*
 * Takes the place of AdJniHelper's static callbacks for any test that names it in @Config shadows.
 * Each callback becomes one line, the method name and its arguments joined by single spaces, which
 * is printed and appended to calls; tests then wait for an exact line or count them.
 */
package com.facebook.appevents.a;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the game engine's native callbacks: it prints each one and keeps it in `calls`.
 */
@Implements(AdJniHelper.class)
public class ShadowAdJniHelper {
    /**
     * Every test run that uses this shadow adds to the same list, and nothing here removes
     * entries, so counts include every earlier callback.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void call(String call) {
        System.out.println("engine <- " + call);
        calls.add(call);
    }

    @Implementation
    protected static void onAdLoaded(String adapterKey) {
        call("onAdLoaded " + adapterKey);
    }

    @Implementation
    protected static void onAdLoadError(String adapterKey, boolean noFill, String message) {
        call("onAdLoadError " + adapterKey + " " + noFill + " " + message);
    }

    @Implementation
    protected static void onAdClosed(String adapterKey, String uniqueToken) {
        call("onAdClosed " + adapterKey + " " + uniqueToken);
    }

    @Implementation
    protected static void onBidPrice(String adapterKey, float price) {
        // The price is printed in Java's float text form, so 0.9f appears as 0.9 and 0 as 0.0.
        call("onBidPrice " + adapterKey + " " + price);
    }

    @Implementation
    protected static void nativeOnGotQueryInfo(String adapterKey, String query) {
        call("nativeOnGotQueryInfo " + adapterKey + " " + query);
    }

    @Implementation
    protected static void nativeOnGotQueryInfoFailed(String adapterKey) {
        call("nativeOnGotQueryInfoFailed " + adapterKey);
    }
}
