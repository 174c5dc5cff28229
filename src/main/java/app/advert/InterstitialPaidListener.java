/*
 * Sends each paid event of one loaded interstitial to AdUtils.trackAdRevenue. It adds the
 * placement, location and format from the resource, the connection data stamped at load time, and
 * the ad's mediation adapter class name.
 */
package app.advert;

import app.ads.AdUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialAd interstitialAd;
    /**
     * Holds the InterstitialLoadListener that created this listener; its adResource supplies the
     * report fields.
     */
    public final InterstitialLoadListener manager;

    public InterstitialPaidListener(InterstitialLoadListener interstitialAdLoadListener, InterstitialAd loadedInterstitialAd) {
        this.manager = interstitialAdLoadListener;
        this.interstitialAd = loadedInterstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        InterstitialLoadListener interstitialListener = this.manager;
        InterstitialAd loadedInterstitialAd = this.interstitialAd;
        String advPlace = interstitialListener.adResource.config.getAdvPlace();
        // Looked up for each event from the ad's response info.
        String networkName = loadedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
        String advertPlace = interstitialListener.adResource.cfgs.getAdvLocation();
        AdResource adResource = interstitialListener.adResource;
        // Reads loadConnectState and loadConnectedServer, which the load listener stamps before it
        // attaches this listener.
        AdUtils.trackAdRevenue(value, advPlace, networkName, advertPlace, adResource.loadConnectState, adResource.loadConnectedServer, adResource.config.getAdFormat());
    }
}
