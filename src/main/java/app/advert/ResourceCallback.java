package app.advert;

import android.os.SystemClock;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the AdResource this callback was created for.
 */
public final class ResourceCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AdResource adResource;

    public ResourceCallback(AdResource adResource) {
        this.adResource = adResource;
    }

    /**
     * The loaded native ad: as the other load listeners do, it marks the resource loaded and tells
     * the host.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        adResource.state = 3;
        adResource.loadTime = SystemClock.elapsedRealtime();
        adResource.adObject = nativeAd;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadSuccess2(adResource);
        }
    }
}
