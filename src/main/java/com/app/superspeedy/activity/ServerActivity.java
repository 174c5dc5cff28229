/*
 * Shows a server picker: a card for the best server, the servers from AppState grouped by country
 * code, and a history list read from ConfigStore. setupViews does all setup: it builds the
 * binding, registers for EventBus, reads "nodeInfo" into selectedNode, fills parentList, then
 * shows the best server and the history. Clicks switch tabs, connect to or confirm switching to
 * currentServer, and reload the list. receiveMessage handles bus message 1 (rebuild the list) and
 * 3 (switch to pendingServer). binding and serverAdapter are set only in setupViews, so it must
 * run before updateCurrentServer or message 1.
 */
package com.app.superspeedy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.superspeedy.R;
import com.app.superspeedy.entity.DataParent;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import app.activity.listener.ServerDismissListenerA;
import app.activity.listener.ServerDismissListenerB;
import app.activity.listener.ServerDismissListenerC;
import app.activity.listener.ServerDismissListenerD;
import app.activity.listener.ServerListCallback;
import app.activity.listener.ServerRestartListener;
import app.activity.listener.ServerStopClickListener;
import app.activity.listener.ServerStopConfirmListener;

import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.ServerAdapter;

import app.ui.layout.ActivityServerBinding;

import app.advert.AdActivity;
import app.advert.AdResource;
import app.advert.AdvertEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import api.ApiClient;

import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.ConfigStore;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.event.EventTypeMapper;
import app.util.JsonUtil;
import ui.ViewFinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Server picker screen: the best server on top, all servers grouped by country code, and a history
 * tab. It listens for EventBus messages 1 and 3 from registration in setupViews until onDestroy.
 */
public class ServerActivity extends AdActivity implements View.OnClickListener {
    /**
     * Passed to setBackgroundResource; resource id 0 removes the background, which clears the
     * highlight from the tab that is not selected.
     */
    public static final int NONE = 0;
    public ActivityServerBinding binding;
    /**
     * Raw list of DataParent entries, one per country code, handed to ServerAdapter.
     * groupServersByCountry only appends to it, so any rebuild must clear it first, as message 1
     * does.
     */
    public ArrayList parentList = new ArrayList();
    public ServerAdapter serverAdapter;
    /**
     * selectedNode comes from the launching intent and may be null. currentServer is the result of
     * pickBestServer and may be null. pendingServer is read by message 3 and must be set before
     * that message arrives, because it is dereferenced there.
     */
    public ServerArrays selectedNode, currentServer, pendingServer;
    /**
     * Loading dialog from the online path of showLoadingOrNoNetwork, kept so dismissLoadingDialog
     * can close it.
     */
    public Dialog dialog;

    @Override
    public final void onDestroy() {
        // Unregisters from the bus so no more messages reach this activity after it is destroyed;
        // this pairs with registerSubscriber in setupViews.
        super.onDestroy();
        AdUtils.unregisterSubscriber(this);
    }

    @Override
    public final void setupViews() {
        // 绑定布局中的控件，缺少任一控件时抛出异常
        View root = getLayoutInflater().inflate(R.layout.activity_server, null, false);
        // Holds the id being looked up, so when a lookup fails the exception after the labeled
        // block names that view. For example, if img_refresh is missing, missingId is still
        // R.id.img_refresh at the break.
        int missingId = R.id.img_back;
        // Any break jumps past the return at the end of the block to the throw. Only a pass in
        // which every lookup succeeds reaches setContentView and the rest of the setup.
        bindViews:
        {
            ImageView imgBack = ViewFinder.find(root, missingId);
            if (imgBack == null) {
                break bindViews;
            }
            missingId = R.id.img_flag;
            ImageView imgFlag = ViewFinder.find(root, missingId);
            if (imgFlag == null) {
                break bindViews;
            }
            missingId = R.id.img_refresh;
            ImageView imgRefresh = ViewFinder.find(root, missingId);
            if (imgRefresh == null) {
                break bindViews;
            }
            missingId = R.id.img_selected;
            ImageView imgSelected = ViewFinder.find(root, missingId);
            if (imgSelected == null) {
                break bindViews;
            }
            missingId = R.id.ll_info;
            LinearLayout llInfo = ViewFinder.find(root, missingId);
            if (llInfo == null) {
                break bindViews;
            }
            missingId = R.id.ll_title;
            LinearLayout llTitle = ViewFinder.find(root, missingId);
            if (llTitle == null) {
                break bindViews;
            }
            missingId = R.id.rl_list;
            RelativeLayout rlList = ViewFinder.find(root, missingId);
            if (rlList == null) {
                break bindViews;
            }
            missingId = R.id.rv_history_list;
            RecyclerView rvHistoryList = ViewFinder.find(root, missingId);
            if (rvHistoryList == null) {
                break bindViews;
            }
            missingId = R.id.rv_list;
            RecyclerView rvList = ViewFinder.find(root, missingId);
            if (rvList == null) {
                break bindViews;
            }
            missingId = R.id.tv_free;
            TextView tvFree = ViewFinder.find(root, missingId);
            if (tvFree == null) {
                break bindViews;
            }
            missingId = R.id.tv_history;
            TextView tvHistory = ViewFinder.find(root, missingId);
            if (tvHistory == null) {
                break bindViews;
            }
            missingId = R.id.tv_node;
            TextView tvNode = ViewFinder.find(root, missingId);
            if (tvNode == null) {
                break bindViews;
            }
            missingId = R.id.tv_ping;
            TextView tvPing = ViewFinder.find(root, missingId);
            if (tvPing == null) {
                break bindViews;
            }
            binding = new ActivityServerBinding((RelativeLayout) root, imgBack, imgFlag, imgRefresh, imgSelected,
                    rlList, rvHistoryList, rvList, tvFree, tvHistory, tvNode, tvPing);
            setContentView(root);
            // Registers only after the binding exists, because the message handlers write to
            // binding and serverAdapter.
            AdUtils.registerSubscriber(this);

            Intent intent = getIntent();
            // The result is null when the extra is absent. Every later comparison checks
            // selectedNode for null first.
            selectedNode = (ServerArrays) intent.getSerializableExtra("nodeInfo");

            // Fills parentList before the adapter is built from it.
            groupServersByCountry();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            serverAdapter = new ServerAdapter(this, parentList);

            // 添加列表头部，头部容器不存在时先创建
            View v = LayoutInflater.from(this).inflate(R.layout.header_view, null);
            // The header container is created the first time it is needed, as a full-width
            // vertical LinearLayout sized to fit its content.
            if (serverAdapter.mHeaderLayout == null) {
                serverAdapter.mHeaderLayout = new LinearLayout(v.getContext());
                serverAdapter.mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
                serverAdapter.mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            serverAdapter.mHeaderLayout.addView(v, serverAdapter.mHeaderLayout.getChildCount());
            // Notifies the adapter only when this is the first header child. For a new adapter the
            // container was just created, the count becomes 1, and the list is redrawn so the
            // header row shows up.
            if (serverAdapter.mHeaderLayout.getChildCount() == 1) {
                serverAdapter.notifyDataSetChanged();
            }

            binding.rvList.setLayoutManager(linearLayoutManager);
            binding.rvList.setAdapter(serverAdapter);

            binding.imgBack.setOnClickListener(this);
            binding.tvFree.setOnClickListener(this);
            binding.tvHistory.setOnClickListener(this);
            binding.imgRefresh.setOnClickListener(this);


            // Fills the best-server card and, if a best server exists, attaches the click listener
            // to imgSelected.
            updateCurrentServer();


            // History is set up only when the stored config string is non-empty. Otherwise
            // rvHistoryList gets no adapter, and the history tab shows an empty area.
            if (!(TextUtils.isEmpty(ConfigStore.getString("history_config")))) {
                ArrayList<ServerArrays> historyList = new ArrayList<>();
                historyList.addAll(JsonUtil.parseList(ConfigStore.getString("history_config"), ServerArrays.class));

                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                HistoryAdapter historyAdapter = new HistoryAdapter(this, historyList);
                binding.rvHistoryList.setLayoutManager(linearLayoutManager2);
                binding.rvHistoryList.setAdapter(historyAdapter);
            }
            return;
        }
        // getResourceName gives the full name, in the package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * 对服务器地址进行分组
     */
    public final void groupServersByCountry() {
        // Starts empty so that a missing response or a missing server list gives no groups instead
        // of a crash.
        List<ServerArrays> rawList = new ArrayList<>();
        AppState appState = AppState.AppStateHolder.instance;
        if (appState.dataResp != null && null != appState.dataResp.getServerArrays()) {
            // Copies the list so the sort below leaves the order of the list held in AppState
            // unchanged.
            rawList = new ArrayList<>(appState.dataResp.getServerArrays());
        }
        // Sorts by the natural ordering of ServerArrays. The order of the groups and the order
        // inside each group both come from this sort.
        Collections.sort(rawList);
        // LinkedHashMap keeps keys in insertion order, so groups appear in the order their country
        // code first shows up. For example, sorted [US-a, DE-b, US-c] gives US:[a, c] and then
        // DE:[b].
        LinkedHashMap<String, ArrayList<ServerArrays>> lhmServer = new LinkedHashMap<>();

        for (int i = 0; i < rawList.size(); i++) {
            if (lhmServer.get(rawList.get(i).getServerCouAbbr()) == null) {
                ArrayList<ServerArrays> serverArrays = new ArrayList<>();
                serverArrays.add(rawList.get(i));
                lhmServer.put(rawList.get(i).getServerCouAbbr(), serverArrays);
            } else {
                lhmServer.get(rawList.get(i).getServerCouAbbr()).add(rawList.get(i));
            }
        }

        // Makes one DataParent per country key and appends it to parentList. Existing entries are
        // not removed.
        for (int i = 0; i < lhmServer.keySet().toArray().length; i++) {
            DataParent dataParent = new DataParent();
            dataParent.setCountry((String) lhmServer.keySet().toArray()[i]);
            dataParent.setServerArraysArrayList(lhmServer.get(lhmServer.keySet().toArray()[i]));
            parentList.add(dataParent);
        }
    }

    /**
     * 重新拉取服务器地址
     */
    public final void showLoadingOrNoNetwork() {
        // Online: shows a loading dialog and requests the server list again. Offline: shows a
        // no-network dialog that only its yes button closes.
        if (AdUtils.isNetworkAvailable(this)) {
            dialog = new Dialog(this);
            Window window = dialog.getWindow();
            WindowManager manager = this.getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Places the dialog 45% of the screen height below the top. For example, on a
            // 2000-pixel display, y = 900.
            params.y = (int) (display.getHeight() * 0.45);
            window.setAttributes(params);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            android.view.View element = this.getLayoutInflater().inflate(R.layout.dialog_loading, null);
            dialog.setContentView(element);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog cannot be cancelled, so it stays until code closes it through
            // dismissLoadingDialog.
            dialog.setCancelable(false);
            dialog.show();
            Objects.requireNonNull(ApiClient.getInstance());
            // The updateNode request runs on the io scheduler, and its result is delivered on the
            // main thread to ServerListCallback, which receives this activity.
            ApiClient.instance.getService().updateNode(AdUtils.buildDeviceInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServerListCallback(this));
        } else {
            // A local dialog, not the field, so dismissLoadingDialog never touches it;
            // ServerDismissListenerB holds it instead.
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            WindowManager manager = this.getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = (int) (display.getHeight() * 0.25);
            window.setAttributes(params);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            android.view.View element = this.getLayoutInflater().inflate(R.layout.dialog_no_network, null);
            dialog.setContentView(element);
            TextView tv_yes = (TextView) element.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new ServerDismissListenerB(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * The null check covers the offline path and any call before the first reload, where the field
     * was never set.
     */
    public static void dismissLoadingDialog(ServerActivity serverActivity) {
        if (serverActivity.dialog != null) {
            serverActivity.dialog.dismiss();
            serverActivity.dialog.cancel();
        }
    }

    public final void updateCurrentServer() {
        // 取最优地址
        currentServer = AdUtils.pickBestServer();
        if (null == currentServer) {
            return;
        }
        // Loads the flag from an asset named after the icon, for example "de" becomes "de.png".
        binding.imgFlag.setImageBitmap(AdUtils.loadAssetBitmap(currentServer.getIcon() + ".png"));
        binding.tvNode.setText(currentServer.getAlissServer());
        // Appends the unit to the ping, so a ping of 45 shows as "45ms".
        binding.tvPing.setText(currentServer.getPing() + "ms");
        // The "selected" icon appears only when the best server has the same address as
        // selectedNode and connectState is 2; otherwise the orange icon is shown.
        if (selectedNode != null && currentServer.getServerAddress().equals(selectedNode.getServerAddress()) && AppState.AppStateHolder.instance.connectState == 2) {
            binding.imgSelected.setImageResource(R.mipmap.selected);
        } else {
            binding.imgSelected.setImageResource(R.mipmap.selected_orange);
        }
        binding.imgSelected.setOnClickListener(this);
    }

    @Override
    public final void onAdvertEvent(AdvertEvent event) {
        // 类型 2、3 的事件来自当前额外广告时关闭页面
        int typeOrdinal = EventTypeMapper.map(event.type);
        // Only event types 2 and 3 matter here, and only when they refer to the same object as
        // extraAd. This is how an exit deferred by tryExit finishes the screen.
        // super.onAdvertEvent runs for every event.
        if (typeOrdinal == 2 || typeOrdinal == 3) {
            AdResource ad = extraAd;
            if (ad != null && ad == event.resource) {
                finish();
            }
        }
        super.onAdvertEvent(event);
    }

    @Override
    public final void onBackPressed() {
        tryExit();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Each tab button shows its own list, hides the other, takes the button_bg background
            // with white text, and resets the other button.
            case R.id.tv_free:
                binding.rlList.setVisibility(View.VISIBLE);
                binding.rvHistoryList.setVisibility(View.GONE);
                binding.tvFree.setBackgroundResource(R.drawable.button_bg);
                binding.tvFree.setTextColor(getResources().getColor(R.color.white));
                binding.tvHistory.setBackgroundResource(NONE);
                binding.tvHistory.setTextColor(getResources().getColor(R.color.server_check_text));
                break;
            case R.id.tv_history:
                binding.rlList.setVisibility(View.GONE);
                binding.rvHistoryList.setVisibility(View.VISIBLE);
                binding.tvHistory.setBackgroundResource(R.drawable.button_bg);
                binding.tvHistory.setTextColor(getResources().getColor(R.color.white));
                binding.tvFree.setBackgroundResource(NONE);
                binding.tvFree.setTextColor(getResources().getColor(R.color.server_check_text));
                break;
            case R.id.img_selected: {
                // 当前节点与最优节点一致，并且已连接
                if (null != selectedNode && selectedNode.getServerAddress().equals(currentServer.getServerAddress()) && AppState.AppStateHolder.instance.connectState == 2) {
                    return;
                }
                // When connectState is 1, posts message 4 carrying the best server and closes the
                // screen without asking.
                if (AppState.AppStateHolder.instance.connectState == 1) {
                    Message message = new Message();
                    message.setMessage(4);
                    message.setServerArrays(currentServer);
                    EventBus.getDefault().post(message);
                    finish();
                    return;
                }
                // For any other state, including 2 with a different server, asks for confirmation
                // first. ServerStopConfirmListener handles yes, and ServerDismissListenerA handles
                // no.
                Dialog dialog2 = new Dialog(this);
                Window window2 = dialog2.getWindow();
                WindowManager manager2 = this.getWindowManager();
                Display display2 = manager2.getDefaultDisplay();
                WindowManager.LayoutParams params2 = window2.getAttributes();
                params2.y = (int) (display2.getHeight() * 0.25);
                window2.setAttributes(params2);
                window2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                android.view.View element2 = this.getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                dialog2.setContentView(element2);
                TextView tv_yes2 = (TextView) element2.findViewById(R.id.tv_yes);
                TextView tv_no2 = (TextView) element2.findViewById(R.id.tv_no);
                tv_yes2.setOnClickListener(new ServerStopConfirmListener(this, dialog2));
                tv_no2.setOnClickListener(new ServerDismissListenerA(dialog2));
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            }

            case R.id.img_back:
                tryExit();
                break;

            case R.id.img_refresh:
                // When connectState is 2, asks for confirmation before reloading, through
                // ServerRestartListener. In any other state it reloads straight away.
                if (AppState.AppStateHolder.instance.connectState == 2) {
                    Dialog dialog2 = new Dialog(this);
                    Window window2 = dialog2.getWindow();
                    WindowManager manager2 = this.getWindowManager();
                    Display display2 = manager2.getDefaultDisplay();
                    WindowManager.LayoutParams params2 = window2.getAttributes();
                    params2.y = (int) (display2.getHeight() * 0.25);
                    window2.setAttributes(params2);
                    window2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    android.view.View element2 = this.getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                    dialog2.setContentView(element2);
                    TextView tv_yes2 = (TextView) element2.findViewById(R.id.tv_yes);
                    TextView tv_no2 = (TextView) element2.findViewById(R.id.tv_no);
                    tv_yes2.setOnClickListener(new ServerRestartListener(this, dialog2));
                    tv_no2.setOnClickListener(new ServerDismissListenerC(dialog2));
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.setCancelable(false);
                    dialog2.show();
                } else {
                    showLoadingOrNoNetwork();
                }
                break;
            default:
                break;
        }
    }

    public final void tryExit() {
        // The checks run left to right and stop at the first true one, so showExtraAdvert2 is
        // tried only for a non-organic user with overAd enabled. If it returns true, the screen
        // stays open until onAdvertEvent finishes it.
        if (AdUtils.isOrganicUser() || !AppState.AppStateHolder.instance.getConfig().getOverAd() || !showExtraAdvert2()) {
            finish();
        }
    }

    /**
     * Runs on the main thread, so the view and adapter updates below are allowed whatever thread
     * posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        switch (message.getMessage()) {
            case 3:
                // 当前节点与待切换节点一致，并且已连接
                if (selectedNode != null && selectedNode.getServerAddress().equals(pendingServer.getServerAddress()) && AppState.AppStateHolder.instance.connectState == 2) {
                    return;
                }
                AdUtils.trackOrderEvent("yj37sr", false);
                // Mirrors the img_selected click, but for pendingServer: connectState 1 posts
                // message 4 and finishes, and any other state asks first through
                // ServerStopClickListener.
                if (AppState.AppStateHolder.instance.connectState == 1) {
                    Message message1 = new Message();
                    message1.setMessage(4);
                    message1.setServerArrays(pendingServer);
                    EventBus.getDefault().post(message1);
                    finish();
                } else {
                    Dialog dialog2 = new Dialog(this);
                    Window window2 = dialog2.getWindow();
                    WindowManager manager2 = this.getWindowManager();
                    Display display2 = manager2.getDefaultDisplay();
                    WindowManager.LayoutParams params2 = window2.getAttributes();
                    params2.y = (int) (display2.getHeight() * 0.25);
                    window2.setAttributes(params2);
                    window2.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    android.view.View element2 = this.getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                    dialog2.setContentView(element2);
                    TextView tv_yes2 = (TextView) element2.findViewById(R.id.tv_yes);
                    TextView tv_no2 = (TextView) element2.findViewById(R.id.tv_no);
                    tv_yes2.setOnClickListener(new ServerStopClickListener(this, dialog2));
                    tv_no2.setOnClickListener(new ServerDismissListenerD(dialog2));
                    dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
                break;
            case 1:
                // Rebuilds the screen after new server data arrives: the best-server card, then
                // the groups, then the adapter. The clear is needed because groupServersByCountry
                // appends, and without it every group would appear twice.
                updateCurrentServer();
                parentList.clear();
                groupServersByCountry();
                serverAdapter.refresh();
                break;
            default:
                break;
        }
    }
}
