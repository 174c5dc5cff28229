// Stands in for the Facebook SDK's setup: plain, records nothing. sdkInitialize keeps the
// application context that getApplicationContext gives back; the app id is never set here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static boolean isFullyInitialized;
    private static Context context;
    private static String applicationId;

    public static synchronized void sdkInitialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
