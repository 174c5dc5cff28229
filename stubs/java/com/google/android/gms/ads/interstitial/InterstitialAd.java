// Stands in for Google Mobile Ads' InterstitialAd.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdUnits;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {

    /**
     * Unlike the SDK's load, takes no Context or AdRequest.
     */
    public static void load(String adUnitId, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd();
        AdUnits.load(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }
}
