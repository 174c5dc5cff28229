package app.advert;

import android.util.Log;

import adlog.AdLogger;
import app.ads.AdUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Event callbacks for a resource whose adObject is cast to t5.b_2. Unlike BannerEventListener, it
 * does not report load success.
 */
public final class AdEventListener extends h5.c_2 {
    public final AdResource adResource;

    public AdEventListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void A() {
        Log.e("AdResource", "--> onAdClicked()");
        String networkName = "";
        // The network name stays empty when g() returns null.
        if (((t5.b_2) this.adResource.adObject).g() != null) {
            networkName = ((t5.b_2) this.adResource.adObject).g().a();
        }
        AdUtils.trackAdIncome(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(networkName));
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            // The click is logged only when a host is set.
            Objects.requireNonNull((AdvertManager) adHost);
            AdLogger.log("<" + adResource.cfgs.getAdvLocation() + ">广告被点击 ## " + adResource.config);
        }
    }

    @Override
    public final void b() {
        Log.e("AdResource", "--> onAdClosed()");
        AdResource adResource = this.adResource;
        // State 6 is set on every close, and then listeners get event code 4.
        adResource.state = 6;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdClosed(adResource);
        }
    }

    @Override
    public final void c(h5.m loadAdError) {
        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError=" + loadAdError);
        this.adResource.state = 4;
        String domain = loadAdError.c;
        int code = loadAdError.a;
        String message = loadAdError.b;
        String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s", domain, Integer.valueOf(code), message);
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadFailed2(adResource);
        }
    }

    @Override
    public final void d() {
        Log.e("AdResource", "--> onAdImpression()");
        AdResource adResource = this.adResource;
        // An impression counts as shown. It sets state 5 and notifies listeners with event code 3.
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }

    @Override
    public final void e() {
        // Only logs. The load state is not changed and no host is told.
        Log.e("AdResource", "--> onAdLoaded()");
    }

    @Override
    public final void f() {
        Log.e("AdResource", "--> onAdOpened()");
    }
}
