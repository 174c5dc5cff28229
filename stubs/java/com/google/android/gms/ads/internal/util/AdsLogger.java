// Stands in for Google Mobile Ads' internal logger.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class AdsLogger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
