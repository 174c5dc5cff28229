/*
 * Observer for the server-list request: on a result it stores the DataResp in the shared AppState
 * holder, saves it as JSON under the data_config key, starts a ping task for each server along
 * with its list index, and dismisses the ServerActivity's loading dialog.
 */
package app.activity.listener;

import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.ServerArrays;
import com.app.superspeedy.net.BaseBean;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.ads.AppState;
import app.ads.ConfigStore;
import app.ads.ServerPingTask;
import app.util.JsonUtil;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ServerListCallback implements Observer<Object> {

    public final ServerActivity activity;

    public ServerListCallback(ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNext(Object result) {
        // result must be a BaseBean whose resp is a DataResp; any other type throws
        // ClassCastException here.
        BaseBean data = (BaseBean) result;
        
        AppState.AppStateHolder.instance.dataResp = (DataResp) data.resp;
        ConfigStore.putString("data_config", JsonUtil.toJson(data.resp));
        
        // An empty list starts no pings and goes straight on to dismissing the dialog.
        ArrayList servers = (ArrayList) ((DataResp) data.resp).getServerArrays();
        // each server is pinged on its own executor
        for (int i = 0; i < servers.size(); i++) {
            // Each pool allows 3 threads and 30 s of idle time, though it receives a single task.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            // The task receives both the server address and that server's index i in the list.
            Runnable task = new ServerPingTask(((ServerArrays) servers.get(i)).getServerAddress(), i);
            executor.execute((Runnable) task);
            // The pool ends once its ping has run.
            executor.shutdown();
        }
        ServerActivity.dismissLoadingDialog(activity);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        // onNext, onComplete and onError all dismiss the loading dialog, so every outcome clears it.
        ServerActivity.dismissLoadingDialog(this.activity);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // Errors print their stack trace and still clear the dialog.
        ServerActivity.dismissLoadingDialog(this.activity);
    }
}
