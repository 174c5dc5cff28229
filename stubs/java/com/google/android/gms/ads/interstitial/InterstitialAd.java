// Stands in for Google Mobile Ads' InterstitialAd.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdUnits;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialAd extends FullScreenAd {

    public static void load(String adUnitId, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd();
        AdUnits.load(adUnitId, () -> callback.onAdLoaded(ad), callback::onAdFailedToLoad);
    }

    /** Sets the paid event listener. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }
}
