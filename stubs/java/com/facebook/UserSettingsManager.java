// Stands in for the Facebook SDK's user settings: plain, records nothing. isInitialized says
// whether the settings are set up; autoInitEnabled and autoLogAppEventsEnabled are two settings
// (a flag and when it was set); INSTANCE sets them up and takes a changed setting.
package com.facebook;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSettingsManager {
    public static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public static final UserSetting autoInitEnabled = new UserSetting();
    public static final UserSetting autoLogAppEventsEnabled = new UserSetting();
    public static final UserSettingsManager INSTANCE = new UserSettingsManager();

    public void initializeIfNotInitialized() {
        isInitialized.set(true);
    }

    public void writeSettingToCache(UserSetting setting) {
        Log.d("FacebookSdk", "setting " + setting.value + " at " + setting.lastTS);
    }

    public static final class UserSetting {
        public boolean value;
        public long lastTS;
    }
}
