package com.google.android.gms.ads;

/**
 * Stand-in for an AdMob ad request. The ad string is a bidding token; the stand-in network serves
 * the same ad with or without one.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final String adString;

    private AdRequest(String adString) {
        this.adString = adString;
    }

    public static class Builder {
        private String adString;

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adString);
        }
    }
}
