// Stands in for the Adjust SDK's start settings: the app token and the environment.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    private final String appToken;
    private final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + " environment=" + environment;
    }
}
