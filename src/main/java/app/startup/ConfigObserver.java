/*
 * RxJava observer for the config fetch. A non-null config replaces AppState's in-memory copy, is
 * saved as JSON under "config" for getConfig on a later start, and is announced on the EventBus as
 * message 9.
 */
package app.startup;

import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.net.BaseBean;

import org.greenrobot.eventbus.EventBus;

import app.ads.AppState;
import app.ads.ConfigStore;
import app.log.AppLogger;
import app.util.JsonUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Takes the remote config fetched at start: keeps it in AppState and as "config", then posts
 * message 9.
 */
public final class ConfigObserver implements Observer<BaseBean<AppConfig>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseBean<AppConfig> data) {
        // An answer without a config leaves the current and stored config untouched and posts
        // nothing.
        if (data.resp == null) {
            AppLogger.error("config answer without config, code " + data.code);
            return;
        }
        AppState.AppStateHolder.instance.config = data.resp;
        ConfigStore.putString("config", JsonUtil.toJson(data.resp));
        Message message = new Message();
        message.setMessage(9);
        EventBus.getDefault().post(message);
    }

    @Override
    public void onError(Throwable e) {
        // A failed fetch only logs, so AppState keeps using the stored or asset config.
        AppLogger.error("config fetch failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
