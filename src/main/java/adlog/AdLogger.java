package adlog;

import android.util.Log;

/**
 * The log of the ad loads and shows.
 */
public final class AdLogger {
    public static void log(String message) {
        Log.i("AdLog", message);
    }
}
