/*
 * Handles the install referrer connection once its setup finishes. On success it stores whether
 * the referrer text contains "organic". In every case it then closes the client connection.
 */
package app.startup;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.ads.ConfigStore;
import app.log.AppLogger;

/**
 * Sets "is_organic_user" from the install referrer; when the referrer can't be read the user
 * stays as before (non-organic at first).
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerClient client) {
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                // A null referrer counts as non-organic; a referrer such as utm_medium=organic
                // counts as organic because it contains the word.
                ConfigStore.putBoolean("is_organic_user", referrer != null && referrer.contains("organic"));
            } catch (Exception e) {
                // A read failure leaves the stored flag as it was.
                AppLogger.error("install referrer unreadable: " + e);
            }
        } else {
            AppLogger.info("install referrer unavailable: " + responseCode);
        }
        // The connection is closed after either branch, since the referrer is read only this once.
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
