/*
 * Reads and writes string and boolean settings in the private SharedPreferences file named config,
 * which is fetched from the application context on each call.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.superspeedy.MyApplication;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public final class ConfigStore {

    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, and AppState.getConfig treats that as no stored
        // config.
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
