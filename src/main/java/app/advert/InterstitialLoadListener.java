/*
 * Handles the load result of an interstitial ad for one AdResource. Failure sets state 4 and
 * informs the host. Success stamps the current connection, attaches an InterstitialPaidListener,
 * reports income through trackAdIncomeSecond, sets state 3 with a load time, stores the ad and
 * informs the host.
 */
package app.advert;

import android.os.SystemClock;
import android.util.Log;

import app.ads.AdUtils;
import app.ads.AppState;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final AdResource adResource;

    public InterstitialLoadListener(AdResource adResource) {
        this.adResource = adResource;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError : " + loadAdError);
        this.adResource.state = 4;
        AdResource adResource = this.adResource;
        AdHost adHost = adResource.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadFailed2(adResource);
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.e("AdResource", "--> onAdLoaded()  interstitialAd=" + interstitialAd);
        AdResource adResource = this.adResource;
        // Stamped before the paid listener exists, so every later revenue event reports the
        // connection at load time rather than at payment.
        adResource.loadConnectState = AppState.AppStateHolder.instance.connectState;
        adResource.loadConnectedServer = AppState.AppStateHolder.instance.connectedServer;
        interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd));
        AdUtils.trackAdIncomeSecond(this.adResource.config.getAdvPlace(), this.adResource.cfgs.getAdvLocation(), AdUtils.toNetworkName(interstitialAd.getResponseInfo().getMediationAdapterClassName()));
        AdResource adResource2 = this.adResource;
        adResource2.state = 3;
        // elapsedRealtime gives a load time that wall-clock changes do not move.
        adResource2.loadTime = SystemClock.elapsedRealtime();
        AdResource adResource3 = this.adResource;
        // Stored before onAdLoadSuccess2 so InterstitialShowListener can cast adObject to
        // InterstitialAd once showing starts.
        adResource3.adObject = interstitialAd;
        AdHost adHost = adResource3.host;
        if (adHost != null) {
            ((AdvertManager) adHost).onAdLoadSuccess2(adResource3);
        }
    }
}
