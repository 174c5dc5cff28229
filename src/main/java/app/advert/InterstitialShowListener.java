/*
 * Reports full-screen display of a loaded interstitial. Shown, dismissed and failed-to-show set
 * state 5, 6 and 7, then call onAdShown, onAdClosed or onAdShowFailed on the host. These post
 * listener events with codes 3, 4 and 2 on the main thread. Clicks report income using the
 * mediation adapter name of the InterstitialAd in adObject.
 */
package app.advert;

import android.util.Log;

import app.ads.AdUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Locale;

/**
 * Show callbacks for an interstitial resource. adObject must already hold the InterstitialAd set by
 * InterstitialLoadListener.
 */
public final class InterstitialShowListener extends FullScreenContentCallback {
    public final AdResource adResource;

    public InterstitialShowListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void onAdClicked() {
        String networkName = ((InterstitialAd) this.adResource.adObject).getResponseInfo().getMediationAdapterClassName();
        // Income is tracked on every click, with or without a host.
        AdUtils.trackAdIncome(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(networkName));
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("AdResource", "--> onAdDismissedFullScreenContent()");
        AdResource adResource = this.adResource;
        // State 6 is set before the host is notified, so the close event posted to the main thread
        // sees the dismissed resource.
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError=" + adError);
        // Show failure uses state 7, separate from load failure (state 4), and passes code and
        // message to the host.
        this.adResource.state = 7;
        String domain = adError.getDomain();
        int code = adError.getCode();
        String message = adError.getMessage();
        // The host gets this message and the code.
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
        // State 5 marks the ad as shown before the host logs it and posts event code 3.
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }
}
