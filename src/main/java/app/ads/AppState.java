package app.ads;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.app.superspeedy.MyApplication;
import com.app.superspeedy.entity.AppConfig;
import com.app.superspeedy.entity.DataResp;
import com.app.superspeedy.entity.LocationInfo;

import app.util.JsonUtil;

/**
 * The app's shared state: connect state (0 connecting, 1 idle, 2 connected), the server list,
 * the remote config, the device's location and the supreme timer.
 */
public final class AppState {
    public int connectState = 1;
    public String connectedServer = "";
    public DataResp dataResp;
    public LocationInfo locationInfo;
    public CountDownTimer supremeTimer;
    public boolean subscribed;
    public AppConfig config;

    /**
     * Never null: the config fetched last (stored as "config"), else the default of the assets.
     */
    public AppConfig getConfig() {
        if (config == null) {
            String json = ConfigStore.getString("config");
            if (TextUtils.isEmpty(json)) {
                json = AdUtils.readAssetText(MyApplication.getInstance(), "config.json");
            }
            config = JsonUtil.fromJson(json, AppConfig.class);
        }
        return config;
    }

    public static final class AppStateHolder {
        public static final AppState instance = new AppState();
    }
}
