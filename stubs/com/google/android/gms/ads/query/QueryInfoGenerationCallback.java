package com.google.android.gms.ads.query;

/**
 * Stand-in for AdMob's callback of a QueryInfo generation.
 */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
