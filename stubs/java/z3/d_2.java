// Stands in for the Facebook SDK's app-events logger (obfuscated as z3.d_2): plain, records
// nothing; c(application, appId) only logs that the app was activated.
package z3;

import android.app.Application;
import android.util.Log;

public final class d_2 {
    public static void c(Application application, String appId) {
        Log.d("FacebookSdk", "activated " + application.getPackageName() + " with app id " + appId);
    }
}
