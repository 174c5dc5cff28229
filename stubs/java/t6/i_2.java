// Stands in for Play Billing's internal log (obfuscated as t6.i_2): e logs information, f a warning.
package t6;

import android.util.Log;

public final class i_2 {
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
