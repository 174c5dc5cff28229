/*
 * Relays ad SDK callbacks for one AdResource to its AdvertManager host. Impression, close and load
 * failure each set the resource's state (5, 6 and 4) and then call the matching host method, which
 * posts listener events to the main thread. A click reports income using the mediation adapter
 * name of the NativeAd held in adObject. Load success and open are only logged.
 */
package app.advert;

import android.util.Log;

import adlog.AdLogger;
import app.ads.AdUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Objects;

/**
 * Event callbacks for a resource whose adObject is cast to NativeAd. Unlike BannerEventListener, it
 * does not report load success.
 */
public final class AdEventListener extends AdListener {
    /**
     * The resource whose state this listener updates; its host field decides whether the manager
     * is told.
     */
    public final AdResource adResource;

    public AdEventListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void onAdClicked() {
        Log.e("AdResource", "--> onAdClicked()");
        String networkName = "";
        // The network name stays empty when getResponseInfo() returns null.
        if (((NativeAd) this.adResource.adObject).getResponseInfo() != null) {
            networkName = ((NativeAd) this.adResource.adObject).getResponseInfo().getMediationAdapterClassName();
        }
        // Income is tracked for every click, even when the resource has no host; only the log
        // below needs a host.
        AdUtils.trackAdIncome(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(networkName));
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            // The host is taken to be an AdvertManager; this cast throws ClassCastException for
            // any other AdHost type before the click is logged.
            Objects.requireNonNull((AdvertManager) adHost);
            AdLogger.log("<" + adResource.cfgs.getAdvLocation() + ">广告被点击 ## " + adResource.config);
        }
    }

    @Override
    public final void onAdClosed() {
        Log.e("AdResource", "--> onAdClosed()");
        AdResource adResource = this.adResource;
        // State 6 is set before the host is told, so by the time the host's main-thread close
        // event runs, the resource already reads as closed.
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError=" + loadAdError);
        // State 4 marks a failed load; the host then logs it and posts a FinishLoadTask to the
        // main thread.
        this.adResource.state = 4;
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadFailed2(adResource);
        }
    }

    @Override
    public final void onAdImpression() {
        Log.e("AdResource", "--> onAdImpression()");
        AdResource adResource = this.adResource;
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }

    @Override
    public final void onAdLoaded() {
        Log.e("AdResource", "--> onAdLoaded()");
    }

    @Override
    public final void onAdOpened() {
        Log.e("AdResource", "--> onAdOpened()");
    }
}
