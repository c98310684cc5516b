/*
 * Routes ad requests, keyed by string adapter keys, to per-ad adapters and per-platform adapters
 * held in two static concurrent maps. initPlatformAdapters creates platform adapters on a small
 * background pool. init then polls once a second, for up to 30 seconds, until the platform for its
 * ad type is registered, and creates the ad adapter on the UI thread, registering it in both maps.
 * Most per-ad calls hop to the UI thread through the static activity, look the key up, and on a
 * miss log it, in some cases also reporting it through AdJniHelper. Lifecycle and back-press
 * events go to every platform adapter, then to every ad adapter.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import w4.Gdpr;

import y4.AppLog;

public class AdUtils {
    /**
     * Shared host activity, set through setActivity. Every runOnUiThread hop, adapter init and
     * getFacebookAdCacheDir dereferences it directly, so it must be set before any of those run;
     * while it is null they throw on the calling thread.
     */
    public static Activity activity;
    // AdapterKey -> AdAdapter
    private static final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();
    // AdPlatform -> PlatformAdapter
    private static final Map<Integer, AdPlatformAdapter> mapPlatformAdapter = new ConcurrentHashMap<>();

    // Add ThreadPoolExecutor with a maximum thread pool size
    private static final ThreadPoolExecutor adInitThreadPool = new ThreadPoolExecutor(
            0, // Core pool size
            4, // Maximum pool size (adjust based on need)
            10L, TimeUnit.SECONDS, // Keep-alive time for idle threads
            new LinkedBlockingQueue<>(128), // Task queue with a maximum size of 128
            new ThreadPoolExecutor.CallerRunsPolicy() // Handling rejected tasks
    );

    /**
     * The lookup runs on the UI thread after the hop, so it sees adapters registered by init's
     * UI-thread step up to that moment. An unknown key, or an adapter that does not implement
     * IAdBidding, is only logged: no callback tells the caller the loss notice was dropped.
     */
    public static void bidNotifyLoss(String adapterKey, float auctionPrice) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidNotifyLoss", "error: not this ad id: " + adapterKey);
                    return;
                }

                AdAdapter adAdapter = mapAdapter.get(adapterKey);
                if (adAdapter instanceof IAdBidding) {
                    ((IAdBidding) adAdapter).notifyLoss(auctionPrice);
                } else {
                    log("bidNotifyLoss", "error: not bidding ad");
                }
            }
        });
    }

    /**
     * Same route as bidNotifyLoss: the winning price reaches the adapter only if it is registered
     * and implements IAdBidding; otherwise the call is logged and dropped.
     */
    public static void bidNotifyWin(String adapterKey, float auctionBidToWin) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidNotifyWin", "error: not this ad id: " + adapterKey);
                    return;
                }

                AdAdapter adAdapter = mapAdapter.get(adapterKey);
                if (adAdapter instanceof IAdBidding) {
                    ((IAdBidding) adAdapter).notifyWin(auctionBidToWin);
                } else {
                    log("bidNotifyWin", "error: not bidding ad");
                }
            }
        });
    }

    /**
     * Asks a bidding adapter for its price. Any answer comes back through the adapter's own path,
     * not a return value. A miss is only logged.
     */
    public static void bidQueryPrice(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("bidQueryPrice", "error: not this ad id: " + adapterKey);
                    return;
                }

                AdAdapter adAdapter = mapAdapter.get(adapterKey);
                if (adAdapter instanceof IAdBidding) {
                    ((IAdBidding) adAdapter).bidQueryPrice();
                } else {
                    log("bidQueryPrice", "error: not bidding ad: " + adapterKey);
                }
            }
        });
    }

    /**
     * Forwarded only to IAdBidding adapters. The adapter stays in mapAdapter afterwards, because
     * this method removes nothing.
     */
    public static void destructCallback(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("destructCallback", "error: not this ad id: " + adapterKey);
                    return;
                }

                AdAdapter adAdapter = mapAdapter.get(adapterKey);
                if (adAdapter instanceof IAdBidding) {
                    ((IAdBidding) adAdapter).destructCallback();
                } else {
                    log("destructCallback", "error: not bidding ad");
                }
            }
        });
    }

    /**
     * Returns null until the background task in initPlatformAdapters has finished the platform's
     * init and stored it, so callers must expect null shortly after startup.
     */
    public static AdPlatformAdapter getAdPlatformAdapter(int adPlatform) {
        AdPlatformAdapter adPlatformAdapter;
        if (mapPlatformAdapter.containsKey(adPlatform)) {
            adPlatformAdapter = mapPlatformAdapter.get(adPlatform);
        } else {
            adPlatformAdapter = null;
        }

        return adPlatformAdapter;
    }

    /**
     * Runs on the caller's thread and needs activity to be set.
     */
    public static String getFacebookAdCacheDir() {
        return activity.getCacheDir().getAbsolutePath();
    }

    /**
     * Unlike most lookups here, this runs synchronously on the caller's thread. An unknown key
     * yields an empty string, not null.
     */
    public static String getNativeAdContent(String adapterKey) {
        if (!mapAdapter.containsKey(adapterKey)) {
            log("getNativeAdContent", "error: not this ad id: " + adapterKey);
            return "";
        }

        return mapAdapter.get(adapterKey).getNativeAdContentJson();
    }

    /**
     * A miss is only logged; no callback reports the unknown key.
     */
    public static void hideBanner(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("hideBanner", "error: not this ad id: " + adapterKey);
                    return;
                }

                mapAdapter.get(adapterKey).hideBanner();
            }
        });
    }

    /**
     * The 30 * 1000 timeout is in milliseconds and is measured from this call, so retries do not
     * extend it.
     */
    public static void init(String adId, String adapterKey, int adType) {
        initAdapterTask(adId, adapterKey, adType, System.currentTimeMillis(), 30 * 1000);
    }

    /**
     * Runs on adInitThreadPool. If the platform adapter for this ad type is not registered yet, it
     * schedules itself again one second later through scheduleRetry. For example, a platform that
     * registers 2.5 s after init is missed at about 0, 1 and 2 s and found at about 3 s. Once more
     * than timeout ms have passed with the platform still missing, it stops silently, with no
     * error callback.
     */
    private static void initAdapterTask(String adId, String adapterKey, int adType, long startTime, long timeout) {
        adInitThreadPool.execute(() -> {
            int adPlatform = AdPlatformAdapter.getAdPlatformForAdType(adType);
            if (!mapPlatformAdapter.containsKey(adPlatform)) {
                // The deadline is checked only while the platform is missing. With startTime = 0
                // and timeout = 30000, an attempt at 30000 ms still retries and one at 30001 ms
                // gives up.
                if (System.currentTimeMillis() - startTime > timeout) {
                    return;
                }

                scheduleRetry(adId, adapterKey, adType, startTime, timeout, 1000);
                return;
            }

            // Creation happens on the UI thread. The key check there makes a repeated init with
            // the same key a no-op, so the first adId and adType for a key remain in place.
            activity.runOnUiThread(() -> {
                if (!mapAdapter.containsKey(adapterKey)) {
                    AdAdapter adapter = AdAdapter.create(adType);
                    adapter.init(activity, adapterKey, adId, adType);

                    // 第一次处理完，才put到队列中
                    mapAdapter.put(adapterKey, adapter);

                    // The platform adapter is indexed by adId, while mapAdapter is indexed by
                    // adapterKey.
                    mapPlatformAdapter.get(adPlatform).addAdAdapter(adId, adapter);
                }
            });
        });
    }

    /**
     * Runs on the background pool. The lock on mapPlatformAdapter makes concurrent calls for the
     * same platform create a single adapter, and because the adapter is stored after init returns,
     * initAdapterTask never sees a platform whose init is still running. Later calls for a
     * registered platform are ignored, even with a different appId.
     */
    public static void initPlatformAdapters(int adPlatform, String appId) {
        AppLog.i("【ad】", "initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId);

        adInitThreadPool.execute(() -> {
            synchronized (mapPlatformAdapter) {
                if (!mapPlatformAdapter.containsKey(adPlatform)) {
                    AdPlatformAdapter cpPlatformAdapter = AdPlatformAdapter.create(adPlatform);
                    cpPlatformAdapter.init(AdUtils.activity, adPlatform, appId);

                    // 第一次处理完，才put到队列中
                    mapPlatformAdapter.put(adPlatform, cpPlatformAdapter);
                    AppLog.i("【ad】", "initPlatformAdapters(android)_adPlatform" + adPlatform + ", size = " + mapPlatformAdapter.size());
                }
            }
        });
    }

    /**
     * Every message goes to AppLog under one tag, prefixed with the class and method names.
     */
    private static void log(String method, String log) {
        AppLog.i("zglog", AdUtils.class.getSimpleName() + " " + method + " " + log);
    }

    /**
     * Like the other native-ad events below, this runs on the UI thread and logs before it
     * forwards the event.
     */
    public static void nativeAdChoiceClicked(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdChoiceClicked", "error: not this ad id: " + adapterKey);
                    return;
                }

                log("onNativeAdChoiceClicked", "adapterKey = " + adapterKey);

                mapAdapter.get(adapterKey).nativeAdChoiceClicked();
            }
        });
    }

    /**
     * The same route as nativeAdChoiceClicked, forwarding the click.
     */
    public static void nativeAdClicked(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdClicked", "error: not this ad id: " + adapterKey);
                    return;
                }

                log("onNativeAdClicked", "adapterKey = " + adapterKey);

                mapAdapter.get(adapterKey).nativeAdClicked();
            }
        });
    }

    /**
     * The same route, forwarding the close.
     */
    public static void nativeAdClosed(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("onNativeAdClosed", "error: not this ad id: " + adapterKey);
                    return;
                }

                log("onNativeAdClosed", "adapterKey = " + adapterKey);

                mapAdapter.get(adapterKey).nativeAdClosed();
            }
        });
    }

    /**
     * The same route, forwarding the show. The miss log names "nativeAdShow" and the success log
     * names "onNativeAdShow".
     */
    public static void nativeAdShow(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!mapAdapter.containsKey(adapterKey)) {
                    log("nativeAdShow", "error: not this ad id: " + adapterKey);
                    return;
                }

                log("onNativeAdShow", "adapterKey = " + adapterKey);

                mapAdapter.get(adapterKey).nativeAdShow();
            }
        });
    }

    /**
     * The GDPR calls post to the main looper through a new Handler instead of the activity, so
     * they do not depend on setActivity having run.
     */
    public static void nativeAutoShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Gdpr.autoShow();
            }
        });
    }

    /**
     * Posts Gdpr.init(appID) to the main thread; the caller does not wait for it to run.
     */
    public static void nativeInitGDPRCMP(String appID) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Gdpr.init(appID);
            }
        });
    }

    /**
     * Posted like nativeAutoShowGDPR, but calls Gdpr.manualShow.
     */
    public static void nativeManualShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Gdpr.manualShow();
            }
        });
    }

    /**
     * init registers adapters asynchronously, so this waits on a new dedicated thread, checking
     * every 500 ms for up to 30 s. An adapter that appears at 1.2 s is seen at the 1.5 s check. An
     * interrupt ends the wait early. The forwarding then happens on the UI thread.
     */
    public static void notifyAddRequestTiming(String adapterKey, int timingms) {
        new Thread(() -> {
            long startTime = System.currentTimeMillis();
            while (!mapAdapter.containsKey(adapterKey)) {
                if (System.currentTimeMillis() - startTime > 30 * 1000) {
                    break;
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    break;
                }
            }

            activity.runOnUiThread(() -> {
                // Still missing after the wait or an interrupt, so the failure is reported to the
                // caller through AdJniHelper.
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("notifyAddRequestTiming", "error: not this ad id: " + adapterKey);
                    AdJniHelper.nativeOnGotQueryInfoFailedSafe(adapterKey);
                    return;
                }

                AdAdapter adAdapter = mapAdapter.get(adapterKey);
                if (adAdapter == null) {
                    log("notifyAddRequestTiming", "error: not this ad id: " + adapterKey);
                    AdJniHelper.nativeOnGotQueryInfoFailedSafe(adapterKey);
                    return;
                }

                // The platform is derived from the adapter's own ad type. If no platform adapter
                // is registered for it, the timing is dropped without a log or callback.
                int adPlatform = AdPlatformAdapter.getAdPlatformForAdType(adAdapter.getAdType());
                AdPlatformAdapter adPlatformAdapter = mapPlatformAdapter.get(adPlatform);
                if (adPlatformAdapter != null) {
                    adPlatformAdapter.generateRequestTiming(adapterKey, timingms);
                }
            });
        }).start();

    }

    /**
     * Runs on the caller's thread. Platform adapters get the first chance, and the first adapter
     * that consumes the press stops the search and makes this return true. ConcurrentHashMap does
     * not define an iteration order, so with several candidates the one asked first is not fixed.
     */
    public static boolean onBackPressed() {
        boolean pressResult = false;
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adPlatformAdapter = mapPlatformAdapter.get(adPlatform);
            if (adPlatformAdapter.onBackPressed()) {
                pressResult = true;
                break;
            }
        }

        if (pressResult) {
            return pressResult;
        }

        for (String adKey : mapAdapter.keySet()) {
            AdAdapter ad = mapAdapter.get(adKey);
            if (ad.onBackPressed()) {
                pressResult = true;
                break;
            }
        }

        return pressResult;
    }

    /**
     * Both maps keep their entries after this, so the adapters remain registered.
     */
    public static void onDestroy() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(adPlatform).onDestroy();
        }

        for (String adKey : mapAdapter.keySet()) {
            mapAdapter.get(adKey).onDestroy();
        }
    }

    /**
     * Runs on the caller's thread: platforms first, then ads, as in every lifecycle method here.
     */
    public static void onPause() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(adPlatform).onPause();
        }

        for (String adKey : mapAdapter.keySet()) {
            mapAdapter.get(adKey).onPause();
        }
    }

    /**
     * Same order as onPause: platform adapters first, then ad adapters.
     */
    public static void onResume() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(adPlatform).onResume();
        }

        for (String adKey : mapAdapter.keySet()) {
            mapAdapter.get(adKey).onResume();
        }
    }

    /**
     * Same order: platform adapters first, then ad adapters.
     */
    public static void onStart() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(adPlatform).onStart();
        }

        for (String adKey : mapAdapter.keySet()) {
            mapAdapter.get(adKey).onStart();
        }
    }

    /**
     * Same order: platform adapters first, then ad adapters.
     */
    public static void onStop() {
        for (Integer adPlatform : mapPlatformAdapter.keySet()) {
            mapPlatformAdapter.get(adPlatform).onStop();
        }

        for (String adKey : mapAdapter.keySet()) {
            mapAdapter.get(adKey).onStop();
        }
    }

    /**
     * An unknown key is reported as a load error, with the flag false and the message "Platform
     * not init". This covers a preload that arrives before init's UI-thread step has registered
     * the adapter.
     */
    public static void preload(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("preload", "error: not this ad id: " + adapterKey);
                    AdJniHelper.onAdLoadErrorSafe(adapterKey, false, "Platform not init");
                    return;
                }

                mapAdapter.get(adapterKey).preload();
            }
        });
    }

    /**
     * delay is in milliseconds. The task re-enters initAdapterTask, and so runs again on the init
     * pool. It cancels its timer first, so the timer's thread ends after this one task.
     */
    private static void scheduleRetry(String adId, String adapterKey, int adType, long startTime, long timeout, long delay) {
        // Each retry makes its own Timer, so a pending init holds at most one timer thread at a
        // time, about 30 in sequence before the deadline.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                initAdapterTask(adId, adapterKey, adType, startTime, timeout);
            }
        }, delay);
    }

    /**
     * A plain static assignment. Calls already queued keep the activity they captured.
     */
    public static void setActivity(Activity act) {
        activity = act;
    }

    /**
     * For an unknown key, the close is reported with an empty second argument.
     */
    public static void show(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("show", "error: not this ad id: " + adapterKey);
                    // report the ad as closed
                    AdJniHelper.onAdClosedSafe(adapterKey, "");
                    return;
                }

                log("show", "showing adapterKey: " + adapterKey);
                mapAdapter.get(adapterKey).show();
            }
        });
    }

    /**
     * A miss is only logged; no callback reports it.
     */
    public static void showBanner(String adapterKey) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("showBanner", "error: not this ad id: " + adapterKey);
                    return;
                }

                mapAdapter.get(adapterKey).showBanner();
            }
        });
    }

    /**
     * alpha is passed to the adapter unchanged, with no range check here.
     */
    public static void showWithAlpha(String adapterKey, float alpha) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("showWithAlpha", "error: not this ad id: " + adapterKey);
                    return;
                }

                mapAdapter.get(adapterKey).showWithAlpha(alpha);
            }
        });
    }

    /**
     * The same failure reporting as preload(String), but the adapter receives uniqueToken.
     */
    public static void preload(String adapterKey, String uniqueToken) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mapAdapter.containsKey(adapterKey)) {
                    log("preload", "error: not this ad id: " + adapterKey);
                    AdJniHelper.onAdLoadErrorSafe(adapterKey, false, "Platform not init");
                    return;
                }

                mapAdapter.get(adapterKey).preload(uniqueToken);
            }
        });
    }

    /**
     * Uses the same lock and the same check for an existing platform as the two-argument overload.
     * Whichever overload runs first for a platform wins, and later calls with different data are
     * ignored.
     */
    public static void initPlatformAdapters(int adPlatform, String appId, String data) {
        AppLog.i("【ad】", "initPlatformAdpters(android)_adPlatform:" + adPlatform + ", appId = " + appId + " extra = " + data);

        adInitThreadPool.execute(() -> {
            synchronized (mapPlatformAdapter) {
                if (!mapPlatformAdapter.containsKey(adPlatform)) {
                    AdPlatformAdapter cpPlatformAdapter = AdPlatformAdapter.create(adPlatform);
                    cpPlatformAdapter.init(AdUtils.activity, adPlatform, appId, data);

                    // 第一次处理完，才put到队列中
                    mapPlatformAdapter.put(adPlatform, cpPlatformAdapter);
                    AppLog.i("【ad】", "initPlatformAdapters(android)_adPlatform" + adPlatform + ", size = " + mapPlatformAdapter.size());
                }
            }
        });
    }
}
