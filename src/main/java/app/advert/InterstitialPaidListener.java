package app.advert;

import app.ads.AdUtils;

/**
 * Sends paid events for a loaded interstitial to revenue tracking.
 */
public final class InterstitialPaidListener implements h5.o {
    public final p5.a_2 interstitialAd;
    public final InterstitialLoadListener manager;

    public InterstitialPaidListener(InterstitialLoadListener interstitialAdLoadListener, p5.a_2 loadedInterstitialAd) {
        this.manager = interstitialAdLoadListener;
        this.interstitialAd = loadedInterstitialAd;
    }

    @Override
    public final void b(adsdk.AdValue value) {
        InterstitialLoadListener interstitialListener = this.manager;
        p5.a_2 loadedInterstitialAd = this.interstitialAd;
        String advPlace = interstitialListener.adResource.config.getAdvPlace();
        String networkName = loadedInterstitialAd.a().a();
        String advertPlace = interstitialListener.adResource.cfgs.getAdvLocation();
        AdResource adResource = interstitialListener.adResource;
        // Reads versionCode and channel, which the load listener stamps on the resource before it
        // attaches this listener.
        AdUtils.trackAdRevenue(value, advPlace, networkName, advertPlace, adResource.versionCode, adResource.channel, adResource.config.getAdFormat());
    }
}
