/*
 * Keeps the user's consent for an app id in memory and in SharedPreferences. A modal dialog asks
 * for consent and stores the answer. init must run first, with activity already set, because it
 * loads the stored answer into consent. The show methods and store also use activity and appId.
 */
package w4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * GDPR consent. init sets it up for an app id, autoShow asks only when no choice is stored for it,
 * and manualShow asks whatever is stored. The choice is kept per app id in the SharedPreferences of
 * `activity`.
 */
public class Gdpr {
    /**
     * The app's activity, set by AppActivity at start.
     */
    public static Activity activity;

    /**
     * Every app id's answer is kept in this one preferences file, with the app id as the key.
     */
    private static final String PREFS = "gdpr_consent";

    private static String appId;
    // null while the user has made no choice for appId
    private static Boolean consent;

    private static SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(String appID) {
        appId = appID;
        SharedPreferences prefs = prefs();
        // contains separates "never asked", which gives null, from a stored decline, which gives
        // false.
        consent = prefs.contains(appID) ? prefs.getBoolean(appID, false) : null;
    }

    public static void autoShow() {
        if (consent == null) {
            // Only a null consent asks again. A stored decline counts as a choice and shows
            // nothing.
            manualShow();
        }
    }

    public static void manualShow() {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our ad partners use data from this device to show ads. Do you accept?")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> store(true))
                .setNegativeButton("Decline", (dialog, which) -> store(false))
                .show();
    }

    private static void store(boolean accepted) {
        consent = accepted;
        // The in-memory value changes first, and apply writes to disk in the background. A later
        // autoShow in the same run sees the answer at once.
        prefs().edit().putBoolean(appId, accepted).apply();
    }
}
