/*
 * Polls a condition against a 10 second deadline while advancing the main looper, so work the
 * stubs post there gets run. field reads a private field by reflection, which init uses to wait
 * until AdUtils has put the new adapter into its map.
 */
package com.facebook.appevents.a;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.appevents.a.adapter.AdAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: waits for the ad layer as the engine would, running the main looper meanwhile, and
 * looks into what AdUtils and its adapters hold.
 */
final class Engine {
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked only after a failed poll, so a condition already true returns at
        // once, even if it were slow to compute.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves Robolectric's clock ahead 50 ms and runs what falls due; the short
            // real sleep gives other threads time between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static void waitForCall(String call) throws InterruptedException {
        waitFor(() -> ShadowAdJniHelper.calls.contains(call));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on type itself, not inherited ones; a null
        // owner reads a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Inits an ad as the engine does and waits until AdUtils has created its adapter.
     */
    static AdAdapter init(String adId, String adapterKey, int adType) throws Exception {
        AdUtils.init(adId, adapterKey, adType);
        // The map reference itself is held, so the wait sees the entry as soon as AdUtils adds it.
        Map<String, AdAdapter> adapters = field(AdUtils.class, null, "mapAdapter");
        waitFor(() -> adapters.containsKey(adapterKey));
        return adapters.get(adapterKey);
    }
}
