package com.amazon.device.ads;

/**
 * Stand-in for the two test-mode switches of the Amazon ad SDK, which cannot be had here. It keeps
 * each switch under the name of its setter.
 */
public class c_2 {
    public static boolean c;
    public static boolean b;

    public static void c(boolean on) {
        c = on;
    }

    public static void b(boolean on) {
        b = on;
    }
}
