package y4;

import android.util.Log;

/**
 * The app's log call.
 */
public class g_2 {
    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }
}
