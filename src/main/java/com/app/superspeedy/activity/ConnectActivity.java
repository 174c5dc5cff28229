/*
 * Runs the VPN connect screen. It picks a server and splits that server's port string into TCP and
 * UDP lists. It then tries the configured connect strategies in order, giving each attempt its own
 * timeout countdown, until a connected message arrives or the strategies run out. The attempt
 * cursor (strategyIndex), the port lists, selectedPort, connectStartTime and recordedNodes are
 * shared between connectNextServer, its timer callback and reportConnectionResult. The global
 * AppState.connectState is also shared; the code renders 0 as Connecting, 2 as Connected and any
 * other value as Connect. EventBus messages handled in receiveMessage move the screen between
 * these states, and ad events decide when the finish page opens.
 */
package com.app.superspeedy.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.superspeedy.MyApplication;
import com.app.superspeedy.R;
import com.app.superspeedy.entity.ConnectStrategy;
import com.app.superspeedy.entity.LocationInfo;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.Node;
import com.app.superspeedy.entity.Server;
import com.app.superspeedy.entity.ServerArrays;
import com.app.superspeedy.entity.TacticsConn;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import app.activity.listener.ConnectConfirmListener;
import app.activity.listener.ConnectDismissListenerA;
import app.activity.listener.ConnectDismissListenerB;
import app.activity.listener.ConnectDismissListenerC;
import app.activity.listener.ConnectDialogDismissListener;
import app.activity.listener.CloseActivityListener;
import app.activity.listener.DisconnectConfirmListener;
import app.activity.listener.DismissHelpPopupListener;
import app.activity.listener.ImageLoadListener;
import app.activity.listener.PendingSuccessRunnable;
import app.activity.listener.RateAppClickListener;
import app.activity.listener.ReportUploadTask;
import app.activity.listener.ResetConnectionListener;
import app.activity.listener.VpnStateListener;

import app.ui.layout.ConnectingScreenBinding;

import app.advert.RefreshInsetAdTask;
import app.advert.AdActivity;
import app.advert.AdvertEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import api.ApiClient;

import okhttp3.OkHttpClient;

import app.ads.ConfigStore;
import app.ads.AdUtils;
import app.ads.AppState;
import app.ads.SupremeCountDownTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.vpn.VpnController;

import app.log.AppLogger;

import app.stack.ActivityStack;

import app.util.JsonUtil;

import app.event.EventTypeMapper;

/**
 * One OnClickListener, this activity, serves every clickable view; onClick tells them apart by
 * view id.
 */
public class ConnectActivity extends AdActivity implements View.OnClickListener {
    /**
     * Set in setupViews; every other method writes into it, so none of them may run before
     * setupViews.
     */
    public ConnectingScreenBinding binding;

    /**
     * Stays null when loadSelectedServer finds no server, and toggleConnection then does nothing;
     * message 4 can replace it with a server the user picked.
     */
    public ServerArrays serverInfo;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Cursor into the parallel strategyTypes and strategyTimeouts lists; success, final failure
     * and messages 10 and 11 put it back to DEFAULT_INDEX.
     */
    public int strategyIndex = DEFAULT_INDEX;
    /**
     * Filled together with strategyTimeouts so that entry i of each belongs to the same strategy;
     * type 1 means TCP and type 2 means UDP.
     */
    public ArrayList<Integer> strategyTypes = new ArrayList<>();
    public ArrayList<Integer> strategyTimeouts = new ArrayList<>();
    /**
     * Public port entries; each one holds "tcp" or "udp" and a port after the first colon, for
     * example "tcp:443".
     */
    public ArrayList<String> tcpPorts = new ArrayList<>(), udpPorts = new ArrayList<>();
    /**
     * Used instead of the public lists whenever the server has a private port string; those
     * connects also pass the owner name and password.
     */
    public ArrayList<String> tcpPrivatePorts = new ArrayList<>(), udpPrivatePorts = new ArrayList<>();
    /**
     * Collects one Node per timed-out attempt; reportConnectionResult moves them into its report
     * and clears the list, and message 11 discards them.
     */
    public ArrayList<Node> recordedNodes = new ArrayList<>();

    /**
     * Set when the finish page cannot open yet, either because the app is in the background or
     * because the activity stack is empty.
     */
    public boolean pendingSuccess = false;
    /**
     * Keeps the result handed to handleAdResult so a later ad-close event can open the finish page
     * with the same result.
     */
    public boolean connectSucceeded = false;
    /**
     * Timeout countdown for the current attempt; only one is kept, and each new attempt cancels
     * the previous one.
     */
    public CountDownTimer connectTimer;
    /**
     * Port text taken from the chosen entry; it is parsed with Integer.parseInt when a Node is
     * built, so it must be numeric.
     */
    public String selectedPort;
    /**
     * Start of the current attempt; it is reset on every timeout so each Node's time covers only
     * its own attempt.
     */
    public long connectStartTime;

    /**
     * Non-null once the update dialog has been built, which stops showUpdateDialogIfNeeded from
     * building a second one.
     */
    public Dialog updateDialog;

    @Override
    public final void setupViews() {
        // Registers for the EventBus messages handled by receiveMessage; onDestroy unregisters.
        AdUtils.registerSubscriber(this);
        binding = ConnectingScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VpnController vpnController = VpnController.StatsReporter.instance;
        Intent serviceIntent = new Intent(this, OpenVPNService.class);
        serviceIntent.setAction("de.blinkt.openvpn.START_SERVICE");
        // BIND_AUTO_CREATE starts the service if it is not already running; onDestroy unbinds
        // through the same serviceConnection.
        bindService(serviceIntent, vpnController.serviceConnection, Context.BIND_AUTO_CREATE);
        binding.checkIcon.setOnClickListener(this);
        binding.shieldIcon.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.infoIcon.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.loadingAnimation.setOnClickListener(this);
        binding.warningIcon.setOnClickListener(this);
        binding.lockIcon.setOnClickListener(this);
        binding.signalIcon.setOnClickListener(this);
        binding.arrowIcon.setOnClickListener(this);
        binding.logo.setOnClickListener(this);
        // Needs binding to be inflated first, because it writes the server icon and name into
        // binding views.
        loadSelectedServer();
        LocationInfo locationInfo = AppState.AppStateHolder.instance.locationInfo;
        if (locationInfo != null) {
            // TextUtils.isEmpty returns true for null, so a missing country ends the check before
            // equals is called.
            if (!TextUtils.isEmpty(locationInfo.getCountry()) && locationInfo.getCountry().equals("CN")) {
                Dialog dialog = new Dialog(this);
                Window window = dialog.getWindow();
                Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                // With TOP gravity, y is measured down from the top of the screen; on a 2000 px
                // tall display the dialog sits 500 px down.
                p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
                window.setAttributes(p);     //设置生效
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_location, null);
                dialog.setContentView(dialogView);
                TextView confirmButton = dialogView.findViewById(R.id.tv_ok);
                // The dialog cannot be cancelled, so this button is the only way out of it.
                confirmButton.setOnClickListener(new CloseActivityListener(this, dialog));

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
        // Runs after the location check, so both dialogs can be open at once.
        showUpdateDialogIfNeeded();
        startPulseAnimation(binding.headerLayout);
        AdUtils.trackOrderEvent("1e4jzh", true);
        refreshConnectionUi();

        // The flag is written in toggleConnection once a connect starts; because this runs after
        // refreshConnectionUi, its infoIcon choice replaces the one made there.
        boolean shouldHide = ConfigStore.getBoolean("is_click_connect");
        if (shouldHide) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.infoIcon.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.infoIcon.setVisibility(View.GONE);
        }

        binding.logo.setOnSlideListener(new ImageLoadListener(this));
    }

    /**
     * Entry point for the connect button. It shows a no-network notice when offline, a dialog to
     * reset a connect in progress when connectState is 0, and a disconnect confirm when it is 2.
     * In any other state it starts connecting.
     */
    public final void toggleConnection() {
        if (serverInfo == null) return;
        if (!AdUtils.isNetworkAvailable(this)) {
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
            window.setAttributes(p);     //设置生效
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_no_network, null);
            dialog.setContentView(dialogView);
            TextView confirmButton = dialogView.findViewById(R.id.tv_yes);
            confirmButton.setOnClickListener(new ConnectDismissListenerC(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        AppState appState = AppState.AppStateHolder.instance;
        int state = appState.connectState;
        // State 0 reuses the disconnect layout, but the yes button is wired to
        // ResetConnectionListener rather than to the disconnect listener.
        if (state == 0) {
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
            window.setAttributes(p);     //设置生效
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
            dialog.setContentView(dialogView);
            TextView confirmButton = dialogView.findViewById(R.id.tv_yes);
            confirmButton.setOnClickListener(new ResetConnectionListener(this, dialog));
            TextView cancelButton = dialogView.findViewById(R.id.tv_no);
            cancelButton.setOnClickListener(new ConnectDismissListenerB(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
        } else if (state == 2) {
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
            window.setAttributes(p);     //设置生效
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
            dialog.setContentView(dialogView);
            TextView confirmButton = dialogView.findViewById(R.id.tv_yes);
            confirmButton.setOnClickListener(new DisconnectConfirmListener(this, dialog));
            TextView cancelButton = dialogView.findViewById(R.id.tv_no);
            cancelButton.setOnClickListener(new ConnectDialogDismissListener(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            startVpnConnection();
            // Written even when startVpnConnection only opened the VPN permission screen.
            ConfigStore.putBoolean("is_click_connect", true);
        }
    }

    /**
     * Picks where the inset ad goes based on screen height and posts the refresh 500 ms later.
     */
    public final void scheduleAdShow() {
        Handler handler = mainHandler;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // tmp is 250 dp in pixels, rounded; at density 3.0 it is 750, and 750 / 0.33 is about
        // 2273, so a 2400 px tall screen uses topFrame and a 2200 px one uses centerFrame.
        int tmp = (int) (getResources().getDisplayMetrics().density * 250.0f + 0.5f);
        if (heightPixels > (tmp / 0.33)) {
            handler.postDelayed(
                    new RefreshInsetAdTask(this, binding.topFrame, 1),
                    500L
            );
        } else {
            handler.postDelayed(
                    new RefreshInsetAdTask(this, binding.centerFrame, 2),
                    500L
            );
        }
    }

    /**
     * Redraws the connect views from AppState.connectState alone, so it can run at any time, as
     * onNewIntent does.
     */
    public final void refreshConnectionUi() {
        AppState appState = AppState.AppStateHolder.instance;
        String label = "Connect";
        if (appState.connectState == 0) {
            binding.loadingAnimation.setVisibility(View.VISIBLE);
            binding.infoIcon.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            // Stops the pulse while connecting; the idle branch restarts it.
            binding.headerLayout.clearAnimation();
            label = "Connecting";
        } else if (appState.connectState == 2) {
            binding.infoIcon.setVisibility(View.GONE);
            binding.loadingAnimation.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.headerLayout.clearAnimation();
            label = "Connected";
        } else {
            binding.loadingAnimation.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.infoIcon.setVisibility(View.VISIBLE);
            startPulseAnimation(binding.headerLayout);
        }
        binding.titleText.setText(label);
    }

    /**
     * Starts a new run of strategies, or first asks for VPN consent.
     */
    public final void startVpnConnection() {
        // VpnService.prepare returns an Intent when the user still has to grant VPN permission and
        // null when it is already granted.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            // Request code 70 is matched in onActivityResult, which calls back into this method
            // once the result is RESULT_OK.
            startActivityForResult(intent, 70);
        } else {
            AppState appState = AppState.AppStateHolder.instance;
            appState.connectState = 0;
            // Cleared here and set again by message 2 when the tunnel comes up.
            appState.connectedServer = "";

            binding.titleText.setText("Connecting");
            binding.loadingAnimation.setVisibility(View.VISIBLE);
            binding.infoIcon.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.headerLayout.clearAnimation();
            connectStartTime = System.currentTimeMillis();
            // All six lists are rebuilt on every run so entries from a previous server or config
            // do not pile up.
            strategyTypes.clear();
            strategyTimeouts.clear();
            tcpPorts.clear();
            udpPorts.clear();
            tcpPrivatePorts.clear();
            udpPrivatePorts.clear();
            // Private ports take full priority; when present, the public list is not read. For
            // example "tcp:443,udp:1194" gives tcpPrivatePorts ["tcp:443"] and udpPrivatePorts
            // ["udp:1194"], and an entry holding both words lands in both lists.
            if (!TextUtils.isEmpty(serverInfo.getPrivatePort())) {
                String[] ports = serverInfo.getPrivatePort().split(",");
                for (int i = 0; i < ports.length; i++) {
                    if (ports[i].contains("tcp")) {
                        tcpPrivatePorts.add(ports[i]);
                    }
                    if (ports[i].contains("udp")) {
                        udpPrivatePorts.add(ports[i]);
                    }
                }
            } else {
                String[] ports = serverInfo.getOtports().split(",");
                for (int i = 0; i < ports.length; i++) {
                    if (ports[i].contains("tcp")) {
                        tcpPorts.add(ports[i]);
                    }
                    if (ports[i].contains("udp")) {
                        udpPorts.add(ports[i]);
                    }
                }
            }
            // Only strategy groups with tactics 1 contribute, and several such groups are appended
            // in order; connectNextServer reads strategyTypes at strategyIndex, so at least one
            // entry is needed.
            List<ConnectStrategy> strategyList = AppState.AppStateHolder.instance.getConfig().getConnectStrategy();
            for (int i = 0; i < strategyList.size(); i++) {
                if (strategyList.get(i).getTactics() == 1) {

                    List<TacticsConn> list = strategyList.get(i).getTacticsConn();
                    for (int j = 0; j < list.size(); j++) {
                        strategyTypes.add(list.get(j).getTypeStrategy());
                        strategyTimeouts.add(list.get(j).getTimeouts());
                    }
                }
            }
            connectNextServer();
        }
    }

    /**
     * Returns the screen to the idle Connect state and stops the global countdown started on
     * connect.
     */
    public final void resetConnectionState() {
        // 确保单例已初始化
        ApiClient.getInstance();
        OkHttpClient client = ApiClient.client;
        if (client != null) {
            try {
                // Drops pooled HTTP connections so later requests open new ones; any exception is
                // swallowed so the UI reset always runs.
                client.connectionPool().evictAll();
            } catch (Exception e) {

            }
        }
        AppState appState = AppState.AppStateHolder.instance;
        // 1 is the idle value that refreshConnectionUi shows as Connect.
        appState.connectState = 1;
        appState.connectedServer = "";
        binding.titleText.setText("Connect");
        binding.loadingAnimation.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
        binding.infoIcon.setVisibility(View.VISIBLE);
        if (appState.supremeTimer != null) {
            appState.supremeTimer.cancel();
        }
        startPulseAnimation(binding.headerLayout);
    }

    /**
     * Holds the result for the finish page; it opens now only when the app is in the foreground and
     * the activity stack has entries, otherwise pendingSuccess defers it.
     */
    public final void handleAdResult(boolean success) {
        this.connectSucceeded = success;
        if (!MyApplication.isInBackground && !ActivityStack.getInstance().isEmpty()) {
            // A non-organic user for whom showConnectAdvert2 returns true does not get
            // the finish page here.
            if (AdUtils.isOrganicUser() || !showConnectAdvert2()) {
                openFinishPage(this.connectSucceeded);
            }
            return;
        }
        // Reached both when the app is in the background and when the activity stack is empty.
        this.pendingSuccess = true;
    }

    /**
     * Shows the update prompt when the installed version code is below the config's startApp
     * value; message 9 calls it again after a config change.
     */
    public final void showUpdateDialogIfNeeded() {
        if (updateDialog != null) return;
        AppState appState = AppState.AppStateHolder.instance;
        if (appState.getConfig().getUpdateMsg() != null) {
            if (AdUtils.getVersionCode() < appState.getConfig().getUpdateMsg().getStartApp()) {
                updateDialog = new Dialog(this);
                Window window = updateDialog.getWindow();
                Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
                window.setAttributes(p);     //设置生效
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);
                updateDialog.setContentView(dialogView);
                TextView confirmButton = dialogView.findViewById(R.id.tv_yes);
                confirmButton.setOnClickListener(new RateAppClickListener(this));

                LinearLayout cancelButton = dialogView.findViewById(R.id.ll_next_time);
                cancelButton.setOnClickListener(new DismissHelpPopupListener(this));
                // A forced update hides the next-time option, and since the dialog cannot be
                // cancelled, only the confirm button stays.
                if (appState.getConfig().getUpdateMsg().getIsForce()) {
                    cancelButton.setVisibility(View.GONE);
                }
                updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                updateDialog.setCancelable(false);
                updateDialog.show();
            }
        }
    }

    /**
     * True when the server lists no port of the current strategy's type (1 TCP, 2 UDP).
     */
    public final boolean hasNoPortForStrategy() {
        int type = strategyTypes.get(strategyIndex);
        // Any type other than 1 or 2 yields false. For example, type 2 with both UDP lists empty
        // yields true, so the strategy is skipped.
        return type == 1 ? tcpPrivatePorts.isEmpty() && tcpPorts.isEmpty()
                : type == 2 && udpPrivatePorts.isEmpty() && udpPorts.isEmpty();
    }

    /**
     * Makes the attempt at strategyIndex. It picks a port of that strategy's type, calls the VPN
     * controller, and arms a countdown. When the countdown ends, it records a timed-out Node and
     * calls this method again for the next index, or ends the run as a failure after the last one.
     */
    public final void connectNextServer() {
        boolean noPort = hasNoPortForStrategy();
        if (strategyTypes.get(strategyIndex) == 1 || noPort) {
            // For this fixed server address TCP strategies, and on any server a strategy whose
            // type it lists no port for, are skipped by recursing to the next index; if that is
            // the last one, the run ends as a failure.
            if (noPort || serverInfo.getServerAddress().equals("a.server-node.example")) {
                // The recursion advances one index per call, so its depth is at most the number of
                // strategies.
                if (strategyIndex < strategyTypes.size() - 1) {
                    strategyIndex = strategyIndex + 1;
                    connectNextServer();
                } else {
                    // The report comes before the index reset because reportConnectionResult reads
                    // strategyTypes at strategyIndex and calls hasNoPortForStrategy.
                    reportConnectionResult(1);
                    VpnController.StatsReporter.instance.stopVpn(this);
                    strategyIndex = DEFAULT_INDEX;
                    resetConnectionState();
                    showConnectFailDialog();
                }
                return;
            }
            // A port is taken from the private list when it has entries, otherwise from the public
            // list; one entry is used directly and several are drawn at random.
            // "tcp:443".split(":")[1] gives "443", so an entry needs a colon.
            if (tcpPrivatePorts.size() > 0) {
                if (tcpPrivatePorts.size() == 1) {
                    selectedPort = tcpPrivatePorts.get(0).split(":")[1];
                } else {
                    selectedPort = tcpPrivatePorts.get(new Random().nextInt(tcpPrivatePorts.size())).split(":")[1];
                }
            } else {
                if (tcpPorts.size() == 1) {
                    selectedPort = tcpPorts.get(0).split(":")[1];
                } else {
                    selectedPort = tcpPorts.get(new Random().nextInt(tcpPorts.size())).split(":")[1];
                }
            }

        } else if (strategyTypes.get(strategyIndex) == 2) {
            if (udpPrivatePorts.size() > 0) {
                if (udpPrivatePorts.size() == 1) {
                    selectedPort = udpPrivatePorts.get(0).split(":")[1];
                } else {
                    selectedPort = udpPrivatePorts.get(new Random().nextInt(udpPrivatePorts.size())).split(":")[1];
                }
            } else {
                if (udpPorts.size() == 1) {
                    selectedPort = udpPorts.get(0).split(":")[1];
                } else {
                    selectedPort = udpPorts.get(new Random().nextInt(udpPorts.size())).split(":")[1];
                }
            }
        }
        // The boolean argument is true for a UDP strategy; the private-port branch passes the
        // server's owner name and password, and the public branch passes empty strings.
        if (!TextUtils.isEmpty(serverInfo.getPrivatePort())) {
            AppLogger.INSTANCE.log("开始连接加密端口：" + serverInfo.getServerAddress() + "，" + selectedPort + "，" + (strategyTypes.get(strategyIndex) == 2));
            VpnController.StatsReporter.instance.connect(
                    this,
                    serverInfo.getServerAddress(),
                    selectedPort,
                    strategyTypes.get(strategyIndex) == 2,
                    AppState.AppStateHolder.instance.getConfig().getIsDarkList(),
                    serverInfo.getOwnerName(),
                    serverInfo.getPassword()
            );
        } else {
            AppLogger.INSTANCE.log("开始连接普通端口：" + serverInfo.getServerAddress() + "，" + selectedPort + "，" + (strategyTypes.get(strategyIndex) == 2));
            VpnController.StatsReporter.instance.connect(
                    this,
                    serverInfo.getServerAddress(),
                    selectedPort,
                    strategyTypes.get(strategyIndex) == 2,
                    AppState.AppStateHolder.instance.getConfig().getIsDarkList(),
                    "",
                    ""
            );
        }
        // Runs on every attempt; saveServerHistory itself skips a server whose address is already
        // stored.
        saveServerHistory();
        VpnStatus.addStateListener(new VpnStateListener(this));
        // Timeouts are in seconds, and 0 falls back to 15; a value of 20 gives a 20000 ms
        // countdown whose 1 s ticks do nothing.
        int timeout = strategyTimeouts.get(strategyIndex);
        if (timeout == 0) {
            timeout = 15;
        }
        // Each attempt gets a new countdown for its own timeout; an earlier one is cancelled.
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        connectTimer = new CountDownTimer(timeout * 1000L, 1000L) { // 1秒间隔

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 倒计时结束后的回调
                if (strategyIndex == strategyTypes.size() - 1) {

                    reportConnectionResult(1);
                    VpnController.StatsReporter.instance.stopVpn(ConnectActivity.this);
                    strategyIndex = DEFAULT_INDEX;
                    resetConnectionState();
                    showConnectFailDialog();
                } else {
                    int c = strategyTypes.get(strategyIndex);
                    // Swaps the type code for the report, 1 to 2 and 2 to 1, and leaves other
                    // values as they are; reportConnectionResult uses the same mapping.
                    int f = c == 1 ? 2 : c == 2 ? 1 : c;
                    Node node = new Node();
                    // Connect status 1 marks this attempt as failed, and its time is the
                    // milliseconds since the attempt began.
                    node.setPoint(Integer.parseInt(selectedPort));
                    node.setConnectSta(1);
                    node.setTimes((System.currentTimeMillis() - connectStartTime));
                    node.setConnCoo(f);
                    recordedNodes.add(node);
                    connectStartTime = System.currentTimeMillis();
                    strategyIndex = strategyIndex + 1;
                    // The current tunnel is stopped before the next attempt starts.
                    VpnController.StatsReporter.instance.stopVpn(ConnectActivity.this);
                    connectNextServer();
                }
            }
        };
        connectTimer.start();
    }

    /**
     * Builds an attempt report and uploads it 3 s later through ReportUploadTask. State 0 is sent
     * on success (message 2) and 1 on final failure. Nothing is sent while strategyTypes is empty.
     */
    public final void reportConnectionResult(int state) {
        // 确保单例已初始化
        ApiClient.getInstance();
        OkHttpClient client = ApiClient.client;
        if (client != null) {
            try {
                client.connectionPool().evictAll();
            } catch (Exception e) {

            }
        }
        List<Integer> list = strategyTypes;
        HashMap<String, Object> map = null;
        if (list != null && list.size() != 0) {
            int i = strategyTypes.get(strategyIndex);
            int c = i == 1 ? 2 : i == 2 ? 1 : i;
            map = AdUtils.buildDeviceInfo();
            Server server = new Server();
            server.setConnect(0);
            server.setPingTime(serverInfo.getPing());
            server.setVpIp(serverInfo.getServerAddress());
            server.setRemote_cou(serverInfo.getServerArea());
            server.setWebAlias(serverInfo.getAlissServer());
            // Moves the timed-out attempts into this report and clears them so the next run starts
            // empty.
            server.getNoteList().addAll(recordedNodes);
            recordedNodes.clear();
            // A skipped strategy (TCP on the fixed address, or one with no port) made no attempt,
            // so no Node is added for it.
            boolean f = "a.server-node.example".equals(serverInfo.getServerAddress()) && strategyTypes.get(strategyIndex) == 1
                    || hasNoPortForStrategy();
            if (!f) {
                Node node = new Node();
                node.setPoint(Integer.parseInt(selectedPort));
                node.setConnectSta(state);
                node.setTimes((System.currentTimeMillis() - connectStartTime));
                node.setConnCoo(c);
                server.getNoteList().add(node);
            }
            // Passing through a HashSet drops duplicates according to Node's equals and hashCode,
            // and the list order is not kept.
            Set set = new HashSet(server.getNoteList());
            server.getNoteList().clear();
            server.getNoteList().addAll(set);
            LocationInfo loc = AppState.AppStateHolder.instance.locationInfo;
            if (loc != null) {
                // client_ip is added only when a location has been fetched.
                map.put("client_ip", loc.getIp());
            }
            map.put("serverInfo", server);
        }
        if (map != null) {
            // A new Handler binds to the calling thread's looper; every shown caller runs on the
            // main thread.
            new Handler().postDelayed(new ReportUploadTask(this, map), 3000L);
        }
    }

    @Override
    public final void onAdvertEvent(AdvertEvent event) {
        switch (EventTypeMapper.map(event.type)) {
            case 1:
                if (connectAd != null) {
                    if (connectAd == event.resource) {
                        AdUtils.trackOrderEvent("4i0klm", false);
                    }
                }
                if (extraAd != null) {
                    if (extraAd == event.resource) {
                        AdUtils.trackOrderEvent("eh7e2h", false);
                    }
                }
                break;
            case 2:
            case 3:
                if (connectAd != null) {
                    if (connectAd == event.resource) {
                        if (ActivityStack.getInstance().isEmpty()) {
                            pendingSuccess = true;
                        } else {
                            openFinishPage(connectSucceeded);
                        }
                    }
                }
                break;
            case 4:
                if (insetAd == null) {
                    scheduleAdShow();
                }
                break;
        }
        super.onAdvertEvent(event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tag, "--> onActivityResult()  requestCode=" + requestCode + "  resultCode=" + resultCode + "  data=" + data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 70) {
            startVpnConnection();
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshConnectionUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The 200 ms delay posts PendingSuccessRunnable after the screen is back in front; an
        // inset ad is also scheduled on every resume.
        mainHandler.postDelayed(new PendingSuccessRunnable(this), 200L);
        scheduleAdShow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_left || id == R.id.img_locate) {
            startActivity(new Intent(this, LocationActivity.class));
            return;
        } else if (id == R.id.img_network || id == R.id.img_right) {
            AppState appState = AppState.AppStateHolder.instance;
            if (appState.connectState == 0) {
                return;
            }
            startActivity(new Intent(this, NetworkActivity.class));
            return;
        } else if (id == R.id.img_setting) {
            AppState appState = AppState.AppStateHolder.instance;
            if (appState.connectState == 0) {
                return;
            }
            startActivity(new Intent(this, FeaturesActivity.class));
            return;
        } else if (id == R.id.img_subscribe) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return;
        } else if (id == R.id.ll_server) {
            AppState appState = AppState.AppStateHolder.instance;
            if (appState.connectState == 0) {
                return;
            }
            Intent intent = new Intent(this, ServerActivity.class);
            // Hands the current server to ServerActivity under the key nodeInfo.
            intent.putExtra("nodeInfo", serverInfo);
            startActivity(intent);
        } else {
            if (id == R.id.img_connected || id == R.id.img_un_connect || id == R.id.img_click_connect || id == R.id.lottie_view || id == R.id.ll_connect) {
                AdUtils.trackOrderEvent("utifgr", true);
                toggleConnection();
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdUtils.unregisterSubscriber(this);
        unbindService(VpnController.StatsReporter.instance.serviceConnection);
        // supremeTimer lives in global AppState, so leaving this screen also stops the countdown
        // started on connect.
        if (AppState.AppStateHolder.instance.supremeTimer != null) {
            AppState.AppStateHolder.instance.supremeTimer.cancel();
        }
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        binding.headerLayout.clearAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        switch (message.getMessage()) {
            case 9:
                showUpdateDialogIfNeeded();
                break;
            case 4:
                VpnController.StatsReporter.instance.stopVpn(this);
                // Without a server in the message, the current serverInfo is kept and must be
                // non-null for the lines that follow.
                if (message.getServerArrays() != null) {
                    serverInfo = message.getServerArrays();
                }
                binding.wifiIcon.setImageBitmap(AdUtils.loadAssetBitmap(serverInfo.getIcon() + ".png"));
                binding.messageText.setText(serverInfo.getAlissServer());
                // The new run starts 200 ms after stopVpn rather than in the same call.
                new CountDownTimer(200, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        startVpnConnection();
                    }
                }.start();
                break;
            case 2:
                AppState serverState = AppState.AppStateHolder.instance;
                serverState.connectState = 2;
                serverState.connectedServer = serverInfo.getServerAddress();
                binding.titleText.setText("Connected");
                binding.infoIcon.setVisibility(View.GONE);
                binding.loadingAnimation.setVisibility(View.GONE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.headerLayout.clearAnimation();
                CountDownTimer timer = serverState.supremeTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // supremeTime is in minutes; for example 30 gives 1,800,000 ms.
                serverState.supremeTimer = new SupremeCountDownTimer(serverState.getConfig().getSupremeTime() * 60 * 1000);
                serverState.supremeTimer.start();
                // Reports success before strategyIndex is reset, because the report reads the
                // current strategy.
                reportConnectionResult(0);
                strategyIndex = DEFAULT_INDEX;
                if (connectTimer != null) {
                    connectTimer.cancel();
                }
                // Cancelling connectTimer first stops a success from being followed by a timeout
                // retry.
                handleAdResult(true);
                long currentTimeMillis = System.currentTimeMillis();
                break;
            case 10:
                // An attempt still counting down ends here too, so it starts nothing later.
                if (connectTimer != null) {
                    connectTimer.cancel();
                }
                strategyIndex = DEFAULT_INDEX;
                VpnController.StatsReporter.instance.stopVpn(this);
                resetConnectionState();
                // handleAdResult(false) runs only while this window's decor view is visible.
                if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                    handleAdResult(false);
                }
                break;
            case 7:
                VpnController.StatsReporter.instance.stopVpn(this);
                //连接断开 断开连接 刷新UI
                resetConnectionState();
                break;
            case 1:
                loadSelectedServer();
                break;
            case 12:
                // Before the first tap ever made, the content layout is hidden before connecting.
                boolean f = ConfigStore.getBoolean("is_click_connect");
                if (!f) {
                    binding.contentLayout.setVisibility(View.GONE);
                }
                toggleConnection();
                break;
            case 11:
                if (connectTimer != null) {
                    connectTimer.cancel();
                }
                VpnController.StatsReporter.instance.stopVpn(this);
                strategyIndex = DEFAULT_INDEX;
                // Unlike message 10, this also discards recorded attempts, so no later report
                // includes them.
                recordedNodes.clear();
                resetConnectionState();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a JSON list of servers under history_config and adds the current server only when no
     * stored entry has the same address; a missing or unparsable value starts a new list.
     */
    public final void saveServerHistory() {
        ArrayList<ServerArrays> servers = new ArrayList<>();
        List<ServerArrays> list = JsonUtil.parseList(ConfigStore.getString("history_config"), ServerArrays.class);
        boolean f = false;
        if (list != null) {
            servers.addAll(list);
            for (int i = 0; i < servers.size(); i++) {
                if (servers.get((int) i).getServerAddress().equals(serverInfo.getServerAddress())) {
                    f = true;
                }
            }
            if (f) {
                return;
            }
        }
        servers.add(serverInfo);
        String s = JsonUtil.toJson(servers);
        ConfigStore.putString("history_config", s);
    }

    public final void loadSelectedServer() {
        // pickBestServer may return null, and the views are then left as they were.
        serverInfo = AdUtils.pickBestServer();
        if (serverInfo != null) {
            binding.wifiIcon.setImageBitmap(AdUtils.loadAssetBitmap(serverInfo.getIcon() + ".png"));
            binding.messageText.setText(serverInfo.getAlissServer());
        }
    }

    /**
     * Timer and message callbacks can run after the screen is closing, so the dialog is built only
     * while the activity is neither finishing nor destroyed; any exception is swallowed.
     */
    public final void showConnectFailDialog() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                Dialog dialog = new Dialog(this);
                Window window = dialog.getWindow();
                Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
                p.y = (int) (d.getHeight() * 0.25);    //纵向偏移设为屏幕高度的0.25
                window.setAttributes(p);     //设置生效
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                View view = getLayoutInflater().inflate(R.layout.dialog_connect_fail, null);
                dialog.setContentView(view);
                TextView yes = view.findViewById(R.id.tv_yes);
                yes.setOnClickListener(new ConnectConfirmListener(this, dialog));
                TextView no = view.findViewById(R.id.tv_no);
                no.setOnClickListener(new ConnectDismissListenerA(dialog));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scales the view between 0.98 and 1.1 around its centre, 1 s each way, reversing forever;
     * clearAnimation elsewhere stops it.
     */
    public final void startPulseAnimation(View view) {
        float scaleFac = 1.1f;
        float pivitX = 0.5f;
        float pivitY = 0.5f;
        Animation scale = new ScaleAnimation(0.98f, scaleFac, 0.98f, scaleFac, Animation.RELATIVE_TO_SELF, pivitX, Animation.RELATIVE_TO_SELF, pivitY);
        scale.setDuration(1000);
        scale.setFillAfter(true);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scale);
        view.startAnimation(animationSet);
    }

    /**
     * The status extra is "Success" or "Disconnect", and the current server is passed with it
     * under the key node.
     */
    public final void openFinishPage(boolean isConnected) {
        if (isConnected) {
            Intent intent = new Intent(this, FinishActivity.class);
            intent.putExtra("status", "Success");
            intent.putExtra("node", serverInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, FinishActivity.class);
            intent.putExtra("status", "Disconnect");
            intent.putExtra("node", serverInfo);
            startActivity(intent);
        }
    }
}
