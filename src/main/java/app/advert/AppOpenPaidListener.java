/*
 * Forwards each paid event of one loaded app-open ad to AdUtils.trackAdRevenue. It combines the
 * reported AdValue with the resource's placement, location and format, the connection data stamped
 * at load time, and the ad's mediation adapter class name.
 */
package app.advert;

import app.ads.AdUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final AppOpenAd appOpenAd;
    /**
     * The load listener that created this one; its adResource supplies the placement and
     * connection data.
     */
    public final AppOpenLoadListener manager;

    public AppOpenPaidListener(AppOpenLoadListener appOpenLoadListener, AppOpenAd loadedAppOpenAd) {
        this.manager = appOpenLoadListener;
        this.appOpenAd = loadedAppOpenAd;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AppOpenLoadListener appOpenListener = this.manager;
        AppOpenAd loadedAppOpenAd = this.appOpenAd;
        String advPlace = appOpenListener.adResource.config.getAdvPlace();
        // Read on each event from the ad's response info, not cached at construction.
        String networkName = loadedAppOpenAd.getResponseInfo().getMediationAdapterClassName();
        String advertPlace = appOpenListener.adResource.cfgs.getAdvLocation();
        AdResource adResource = appOpenListener.adResource;
        // loadConnectState and loadConnectedServer are set before this listener is attached, so
        // they are filled in here.
        AdUtils.trackAdRevenue(value, advPlace, networkName, advertPlace, adResource.loadConnectState, adResource.loadConnectedServer, adResource.config.getAdFormat());
    }
}
