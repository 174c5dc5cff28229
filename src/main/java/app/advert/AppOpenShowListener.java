package app.advert;

import android.util.Log;

import app.ads.AdUtils;

import java.util.Locale;

/**
 * Show callbacks for an app-open resource. adObject must already hold the loaded j5.a_2 set by
 * AppOpenLoadListener.
 */
public final class AppOpenShowListener extends h5.l_2 {
    public final AdResource adResource;

    public AppOpenShowListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void a() {
        // This throws if called before the load callback has stored adObject.
        String networkName = ((j5.a_2) this.adResource.adObject).a().a();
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
        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError : " + adError);
        // State 7 is set only when showing fails, which is distinct from load failure (state 4).
        this.adResource.state = 7;
        String domain = adError.c;
        int code = adError.a;
        String message = adError.b;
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
    public final void d() {
        Log.e("AdResource", "--> onAdShowedFullScreenContent()");
        AdResource adResource = this.adResource;
        // Sets state 5 and sends event code 3 to listeners on the main thread.
        adResource.state = 5;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdShown(adResource);
        }
    }
}
