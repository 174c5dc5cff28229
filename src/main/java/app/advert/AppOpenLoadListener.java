/*
 * Handles the load result of an app-open ad for one AdResource. Failure sets state 4 and tells the
 * host. Success records the connection at load time, attaches a revenue listener, reports income,
 * marks the resource loaded and hands it to the host.
 */
package app.advert;

import android.os.SystemClock;
import android.util.Log;

import app.ads.AdUtils;
import app.ads.AppState;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdResource adResource;

    public AppOpenLoadListener(AdResource adResource) {
        this.adResource = adResource;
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
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Log.e("AdResource", "--> onAdLoaded() appOpenAd=" + appOpenAd);
        AdResource adResource = this.adResource;
        // The connection state and server are stamped before the paid listener is attached, so
        // revenue reports carry the connection in force when the ad loaded.
        adResource.loadConnectState = AppState.AppStateHolder.instance.connectState;
        adResource.loadConnectedServer = AppState.AppStateHolder.instance.connectedServer;
        appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this, appOpenAd));
        AdUtils.trackAdIncomeSecond(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(appOpenAd.getResponseInfo().getMediationAdapterClassName()));
        AdResource adResource2 = this.adResource;
        adResource2.state = 3;
        // loadTime uses elapsedRealtime, which keeps counting through sleep and is not moved by
        // wall-clock changes.
        adResource2.loadTime = SystemClock.elapsedRealtime();
        AdResource adResource3 = this.adResource;
        // adObject is filled before the host is told, because AppOpenShowListener later casts it
        // to AppOpenAd.
        adResource3.adObject = appOpenAd;
        AdHost adHost = adResource3.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadSuccess2(adResource3);
        }
    }
}
