package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for AdMob's request signal of one ad format and ad unit, which a bidding server reads.
 * Its query is made from the two; an empty ad unit fails, as a load does.
 */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat adFormat, AdRequest adRequest, String adUnitId,
                                QueryInfoGenerationCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onFailure("Invalid request: empty ad unit id");
            } else {
                // The query here is the readable format and ad unit; the SDK's query is an opaque
                // signal string.
                callback.onSuccess(new QueryInfo(adFormat.name().toLowerCase() + ":" + adUnitId));
            }
        });
    }

    public String getQuery() {
        return query;
    }
}
