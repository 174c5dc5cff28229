package app.startup;

import android.os.Handler;
import android.os.Looper;

import com.app.superspeedy.MyApplication;

import api.ApiClient;
import app.ads.AppState;
import app.advert.AdvertManager;
import app.log.AppLogger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A periodic task of MyApplication: mode 0 refreshes the device's location, mode 1 loads the ads
 * (on the main thread, where the ad manager runs).
 */
public final class ScheduledTask implements Runnable {

    public final MyApplication app;
    public final int mode;

    public ScheduledTask(MyApplication app, int mode) {
        this.app = app;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            new Handler(Looper.getMainLooper()).post(() -> AdvertManager.getInstance().loadAllAds());
            return;
        }
        ApiClient.getInstance().getService().getLocationInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> AppState.AppStateHolder.instance.locationInfo = info,
                        e -> AppLogger.error("location refresh failed: " + e));
    }
}
