/*
 * Writes to Android's log under the single tag SuperSpeedy, at debug, info or error level.
 */
package app.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();
    private static final String TAG = "SuperSpeedy";

    /**
     * An instance twin of info(), reached through INSTANCE.
     */
    public void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
