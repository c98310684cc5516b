package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's load error. The stand-in network gives ERROR_CODE_INVALID_REQUEST for an
 * empty ad unit; it never runs out of ads.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError invalidRequest() {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: empty ad unit id");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
