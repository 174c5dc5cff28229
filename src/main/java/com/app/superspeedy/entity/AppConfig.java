/*
 * Holds the remote config as plain fields, filled reflectively from JSON (the tests build it with
 * JsonUtil.fromJson) and read only through getters. It covers connect strategies, the update
 * notice, per-location ad settings, preferred countries and several timing values.
 */
package com.app.superspeedy.entity;

import java.util.List;

/**
 * The remote config: connect strategies, the update notice, the ad locations and timings.
 */
public class AppConfig {
    private List<ConnectStrategy> connectStrategy;
    private UpdateMsg updateMsg;
    private List<AdCfgs> adCfgs;
    /**
     * Preferred country codes joined by commas, as AdUtilsTest sets "DE,FR" before calling
     * AdUtils.pickBestServer.
     */
    private String preferentialLand;
    private boolean overAd;
    private boolean isDarkList;
    private int supremeTime;
    private long overDeploy;

    public List<ConnectStrategy> getConnectStrategy() {
        return connectStrategy;
    }

    public UpdateMsg getUpdateMsg() {
        return updateMsg;
    }

    public List<AdCfgs> getAdCfgs() {
        return adCfgs;
    }

    public String getPreferentialLand() {
        return preferentialLand;
    }

    public boolean getOverAd() {
        return overAd;
    }

    public boolean getIsDarkList() {
        return isDarkList;
    }

    public int getSupremeTime() {
        return supremeTime;
    }

    public long getOverDeploy() {
        return overDeploy;
    }
}
