package app.advert;

import android.util.Log;

import app.ads.AdUtils;

import java.util.Locale;

/**
 * Show callbacks for an interstitial resource. adObject must already hold the p5.a_2 set by
 * InterstitialLoadListener.
 */
public final class InterstitialShowListener extends h5.l_2 {
    public final AdResource adResource;

    public InterstitialShowListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void a() {
        // The cast fails if adObject is not the loaded interstitial.
        String networkName = ((p5.a_2) this.adResource.adObject).a().a();
        AdUtils.trackAdIncome(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(networkName));
    }

    @Override
    public final void b() {
        Log.e("AdResource", "--> onAdDismissedFullScreenContent()");
        AdResource adResource = this.adResource;
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void c(h5.a_2 adError) {
        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError=" + adError);
        // Show failure uses state 7, separate from load failure (state 4), and passes code and
        // message to the host.
        this.adResource.state = 7;
        String domain = adError.c;
        int code = adError.a;
        String message = adError.b;
        // The host gets this message and the code.
        String msg = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s", domain, Integer.valueOf(code), message);
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShowFailed(adResource, code, msg);
        }
    }

    @Override
    public final void d() {
        Log.e("AdResource", "--> onAdShowedFullScreenContent()");
        AdResource adResource = this.adResource;
        // Sets state 5 and sends event code 3 to listeners.
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }
}
