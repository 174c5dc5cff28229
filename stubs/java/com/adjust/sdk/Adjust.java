// Stands in for the Adjust SDK's entry point: plain, logs what it is given (tag "Adjust").
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    public static void onCreate(AdjustConfig config) {
        Log.i("Adjust", "start " + config);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i("Adjust", "ad revenue " + adRevenue);
    }
}
