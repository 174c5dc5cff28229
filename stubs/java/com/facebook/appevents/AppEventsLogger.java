// Stands in for the Facebook SDK's app-events logger: plain, records nothing; activateApp only
// logs that the app was activated.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public final class AppEventsLogger {
    public static void activateApp(Application application, String applicationId) {
        Log.d("FacebookSdk", "activated " + application.getPackageName() + " with app id " + applicationId);
    }
}
