package com.app.superspeedy.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;
import com.app.superspeedy.ext.widget.LoadProgressbar;
import com.app.superspeedy.net.BaseBean;

import java.util.ArrayList;

import api.ApiClient;

import app.activity.listener.StartProgressListener;
import app.activity.listener.StartRoutingTask;
import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.ConfigStore;
import app.ads.ServerPingTask;
import app.advert.AdActivity;
import app.advert.AdHolder;
import app.advert.AdResource;
import app.advert.AdvertEvent;
import app.advert.AdvertManager;
import app.event.EventTypeMapper;
import app.util.JsonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launch screen: fills the loading bar while the server list and the adverts load, asks for
 * consent on the first run, shows the start advert to non-organic users and then routes on.
 */
public class StartActivity extends AdActivity {
    /**
     * How long the bar runs, and how long a non-organic user waits for the start advert.
     */
    public static final long LOAD_TIME = 8000L;
    public LoadProgressbar progressbar;
    public AdResource<?> startAd;
    /**
     * Set once consent is given, so a ready advert is shown only after the policy screen.
     */
    public boolean agreed = false;

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_start);
        progressbar = findViewById(R.id.pb_load);
        progressbar.setOnProgressListener(new StartProgressListener(this));
        ObjectAnimator.ofInt(progressbar, "progress", 0, 100).setDuration(LOAD_TIME).start();
        AdUtils.registerSubscriber(this);
        if (AppState.AppStateHolder.instance.dataResp == null) {
            loadServers();
        }
        if (ConfigStore.getBoolean("agree_flag")) {
            goOn();
        } else {
            startActivity(new Intent(this, PolicyActivity.class));
        }
    }

    /**
     * Loads the server list, stores it as the server screen does and pings every server.
     */
    public final void loadServers() {
        ApiClient.getInstance().getService().updateNode(AdUtils.buildDeviceInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DataResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<DataResp> data) {
                        AppState.AppStateHolder.instance.dataResp = data.resp;
                        ConfigStore.putString("data_config", JsonUtil.toJson(data.resp));
                        ArrayList<ServerArrays> servers = data.resp.getServerArrays();
                        for (int i = 0; i < servers.size(); i++) {
                            new Thread(new ServerPingTask(servers.get(i).getServerAddress(), i)).start();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Organic users go straight on; others see the start advert first, or go on when it is not
     * ready within LOAD_TIME.
     */
    public final void goOn() {
        if (AdUtils.isOrganicUser()) {
            route();
            return;
        }
        agreed = true;
        if (!showStartAdvert()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (startAd == null) {
                        route();
                    }
                }
            }, LOAD_TIME);
        }
    }

    public final boolean showStartAdvert() {
        AdResource<?> adResource = AdvertManager.getInstance().findFirstWeightAdResource(AdHolder.START);
        if (adResource != null && adResource.show(this, null, 0)) {
            startAd = adResource;
            return true;
        }
        return false;
    }

    /**
     * Finishing marks the screen as routed, so only the first caller opens the next screen.
     */
    public final void route() {
        if (!isFinishing()) {
            new StartRoutingTask(this, 0).run();
        }
    }

    /**
     * Case 4 (the start and connect adverts are ready) shows the start advert once consent is
     * given; cases 2 and 3 on it (show failed or closed) route on.
     */
    @Override
    public final void onAdvertEvent(AdvertEvent event) {
        int type = EventTypeMapper.map(event.type);
        if (type == 4 && agreed && startAd == null) {
            showStartAdvert();
        } else if ((type == 2 || type == 3) && startAd != null && startAd == event.resource) {
            route();
        }
        super.onAdvertEvent(event);
    }

    /**
     * The policy screen posts 5 when the user agrees and 6 when the user leaves it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        if (message.getMessage() == 5) {
            goOn();
        } else if (message.getMessage() == 6) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdUtils.unregisterSubscriber(this);
    }
}
