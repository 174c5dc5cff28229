// Stands in for Google Mobile Ads' NativeAd and its loaded listener (OnNativeAdLoadedListener):
// loaded through load(), shown by NativeAdView, destroyed by destroy().
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdUnits;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final ResponseInfo responseInfo = new ResponseInfo(AdUnits.ADAPTER);
    final AdListener adListener;
    boolean destroyed;

    private NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public static void load(String adUnitId, OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        NativeAd nativeAd = new NativeAd(adListener);
        AdUnits.load(adUnitId, () -> {
            onLoaded.onNativeAdLoaded(nativeAd);
            adListener.onAdLoaded();
        }, adListener::onAdFailedToLoad);
    }

    /** Destroys the ad: it reports nothing more. */
    public void destroy() {
        destroyed = true;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
