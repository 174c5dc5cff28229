package cert;

import android.app.Application;

/**
 * The base of the app's Application (MyApplication).
 */
public abstract class BaseApplication extends Application {
}
