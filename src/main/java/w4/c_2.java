package w4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * GDPR consent. l sets it up for an app id, b asks only when no choice is stored for it, and p asks
 * whatever is stored. The choice is kept per app id in the SharedPreferences of `a`.
 */
public class c_2 {
    /**
     * The app's activity, set by AppActivity at start.
     */
    public static Activity a;

    private static final String PREFS = "gdpr_consent";

    private static String appId;
    // null while the user has made no choice for appId
    private static Boolean consent;

    private static SharedPreferences prefs() {
        return a.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void l(String appID) {
        appId = appID;
        SharedPreferences prefs = prefs();
        consent = prefs.contains(appID) ? prefs.getBoolean(appID, false) : null;
    }

    public static void b() {
        if (consent == null) {
            p();
        }
    }

    public static void p() {
        new AlertDialog.Builder(a)
                .setTitle("Your privacy")
                .setMessage("We and our ad partners use data from this device to show ads. Do you accept?")
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> store(true))
                .setNegativeButton("Decline", (dialog, which) -> store(false))
                .show();
    }

    private static void store(boolean accepted) {
        consent = accepted;
        prefs().edit().putBoolean(appId, accepted).apply();
    }
}
