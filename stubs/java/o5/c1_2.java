// Stands in for Google Mobile Ads' internal logger (obfuscated o5.c1_2).
package o5;

import android.util.Log;

public final class c1_2 {
    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
