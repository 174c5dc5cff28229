// Stands in for Google Mobile Ads' AppOpenAd and its load callback (AppOpenAdLoadCallback).
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdUnits;
import com.google.android.gms.ads.FullScreenAd;

public final class AppOpenAd extends FullScreenAd {

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(String adUnitId, AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd();
        AdUnits.load(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }
}
