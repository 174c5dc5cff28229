package com.app.superspeedy.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.superspeedy.entity.AppConfig;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.ads.AppState;
import app.advert.AdHolder;
import app.advert.AdResourceCache;
import app.advert.AdvertManager;
import app.util.JsonUtil;

/**
 * What the screen tests share: a fresh app state and a main loop that runs until a condition
 * holds (workers such as the ping tests answer on threads of their own).
 */
final class Screens {
    static final String NO_ADS = "{\"overDeploy\":30,\"overAd\":false,\"supremeTime\":60,\"adCfgs\":[]}";
    /** The over-ad on, and one interstitial unit for the connect location (and so the extra ad). */
    static final String CONNECT_AD = "{\"overDeploy\":30,\"overAd\":true,\"supremeTime\":60,\"adCfgs\":[{\"advLocation\":\"connect\","
            + "\"closeSwitch\":true,\"typeInfo\":[{\"advPlace\":\"ca-app-pub-1/2\",\"adFormat\":\"int\",\"weight\":1}]}]}";

    static void reset(String config) {
        // frames come only when a test moves the clock, so the endless pulses let the loop idle
        ShadowChoreographer.setPaused(true);
        AppState state = AppState.AppStateHolder.instance;
        state.config = JsonUtil.fromJson(config, AppConfig.class);
        state.connectState = 1;
        state.subscribed = false;
        state.locationInfo = null;
        state.dataResp = null;
        AdResourceCache.map.clear();
        AdvertManager.getInstance().listeners.clear();
    }

    /** The next test's MyApplication starts from the default config, as the app does. */
    static void restore() {
        AppState.AppStateHolder.instance.config = null;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Loads the ads of the config, as the app's schedule does, until the holder has one. */
    static void loadAd(AdHolder holder) throws InterruptedException {
        AdvertManager.getInstance().loadAllAds();
        waitUntil(() -> AdResourceCache.get(holder, 3) != null);
    }

    /** Taps the Close button of the full-screen ad that shows, and lets a frame pass for its events. */
    static void closeAd() {
        ArrayList<View> close = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
