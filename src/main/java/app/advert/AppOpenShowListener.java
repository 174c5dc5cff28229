/*
 * Tracks full-screen display of a loaded app-open ad. Shown sets state 5, dismissed state 6 and
 * show failure state 7. Each then calls the host method that posts the matching listener event (3,
 * 4 or 2) on the main thread. Clicks report income with the ad's mediation adapter name.
 */
package app.advert;

import android.util.Log;

import app.ads.AdUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Locale;

/**
 * Show callbacks for an app-open resource. adObject must already hold the loaded AppOpenAd set by
 * AppOpenLoadListener.
 */
public final class AppOpenShowListener extends FullScreenContentCallback {
    public final AdResource adResource;

    public AppOpenShowListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void onAdClicked() {
        String networkName = ((AppOpenAd) this.adResource.adObject).getResponseInfo().getMediationAdapterClassName();
        // Clicks are reported whether or not the resource has a host.
        AdUtils.trackAdIncome(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(networkName));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("AdResource", "--> onAdDismissedFullScreenContent()");
        AdResource adResource = this.adResource;
        // Setting state 6 before notifying means the posted close event sees the dismissed state.
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError : " + adError);
        // State 7 keeps a show failure apart from a load failure, which the load listener marks as
        // 4.
        this.adResource.state = 7;
        String domain = adError.getDomain();
        int code = adError.getCode();
        String message = adError.getMessage();
        // Unlike the load-failure handlers, this formatted text is passed on to the host together
        // with the code.
        String msg = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s", domain, Integer.valueOf(code), message);
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShowFailed(adResource, code, msg);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.e("AdResource", "--> onAdShowedFullScreenContent()");
        AdResource adResource = this.adResource;
        // State 5 marks the ad as shown; the host then logs it and posts event code 3.
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }
}
