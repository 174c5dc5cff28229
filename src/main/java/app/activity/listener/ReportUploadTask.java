/*
 * Runnable that sends the params map as a connection report through ApiClient's service, running
 * the request on the IO scheduler and delivering its result to a ResultObserver on the main
 * thread.
 */
package app.activity.listener;

import com.app.superspeedy.activity.ConnectActivity;

import java.util.HashMap;
import java.util.Objects;

import api.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import observers.ResultObserver;

public final class ReportUploadTask implements Runnable {
    public final ConnectActivity activity;
    public final HashMap params;

    public ReportUploadTask(ConnectActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        HashMap hashMap = this.params;
        try {
            // If getInstance returns null this throws, and the empty catch drops the report
            // without logging anything.
            Objects.requireNonNull(ApiClient.getInstance());
            // run only starts the request and returns before the network call completes.
            ApiClient.instance.getService().reportConnection(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver());
        } catch (Exception e) {
        }
    }
}
