/*
 * Relays banner ad callbacks for one AdResource to its AdvertManager host. Load success sets state
 * 3 and loadTime and reports success; load failure sets 4, impression 5 and close 6, each followed
 * by the matching host call. Open and click are only logged.
 */
package app.advert;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner callbacks. Unlike the other load paths, success here does not stamp loadConnectState or
 * loadConnectedServer.
 */
public final class BannerEventListener extends AdListener {
    public final AdResource adResource;

    public BannerEventListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void onAdClosed() {
        Log.e("AdResource", "--> onAdClosed()");
        AdResource adResource = this.adResource;
        // State 6 is set first so the close event the host posts on the main thread sees the
        // closed resource.
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError=" + loadAdError);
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
        AdResource adResource = this.adResource;
        adResource.state = 3;
        // loadTime uses elapsedRealtime, a clock that wall-clock changes do not move.
        adResource.loadTime = SystemClock.elapsedRealtime();
        AdResource adResource2 = this.adResource;
        AdHost adHost = adResource2.host;
        // On success the host re-checks START and CONNECT readiness on the main thread.
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadSuccess2(adResource2);
        }
    }

    @Override
    public final void onAdOpened() {
        Log.e("AdResource", "--> onAdOpened()");
    }

    /**
     * Clicks only log; unlike the other listeners, no income is tracked for banner clicks.
     */
    @Override
    public final void onAdClicked() {
        Log.e("AdResource", "--> onAdClicked()");
    }
}
