/*
 * Writes every ad-layer log line at info level through android.util.Log under the given tag.
 */
package y4;

import android.util.Log;

/**
 * The app's log call.
 */
public class AppLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
