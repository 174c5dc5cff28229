package app.startup;

import com.app.superspeedy.MyApplication;

import app.ads.ConfigStore;
import app.log.AppLogger;

/**
 * Runs once at start, off the main thread: stores the advertising id as "google_id".
 */
public final class StartupTask implements Runnable {

    public final MyApplication app;

    public StartupTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            String id = app.getAdvertisingId();
            if (id != null) {
                ConfigStore.putString("google_id", id);
            }
        } catch (Exception e) {
            AppLogger.error("no advertising id: " + e);
        }
    }
}
