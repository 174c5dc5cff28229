package app.advert;

import app.ads.AdUtils;

/**
 * Sends paid events for a loaded app-open ad to revenue tracking.
 */
public final class AppOpenPaidListener implements h5.o {
    public final j5.a_2 appOpenAd;
    public final AppOpenLoadListener manager;

    public AppOpenPaidListener(AppOpenLoadListener appOpenLoadListener, j5.a_2 loadedAppOpenAd) {
        this.manager = appOpenLoadListener;
        this.appOpenAd = loadedAppOpenAd;
    }

    @Override
    public final void b(adsdk.AdValue value) {
        AppOpenLoadListener appOpenListener = this.manager;
        j5.a_2 loadedAppOpenAd = this.appOpenAd;
        String advPlace = appOpenListener.adResource.config.getAdvPlace();
        String networkName = loadedAppOpenAd.a().a();
        String advertPlace = appOpenListener.adResource.cfgs.getAdvLocation();
        AdResource adResource = appOpenListener.adResource;
        // versionCode and channel are set on the resource before this listener is attached, so
        // they are filled in here.
        AdUtils.trackAdRevenue(value, advPlace, networkName, advertPlace, adResource.versionCode, adResource.channel, adResource.config.getAdFormat());
    }
}
