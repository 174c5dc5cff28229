/*
 * Starts the SDK load for one AdResource: it marks the resource as loading (state 2) and calls the
 * app-open, interstitial or native loader that matches its format. The listeners it attaches then
 * take over the resource's state.
 */
package app.advert;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Starts the load of a resource's ad unit with the listeners of its format; banners load when
 * they are shown.
 */
public final class LoadByFormatTask
        implements Runnable
{
    public final AdResource<?> adResource;
    public final AdFormat adFormat;

    public LoadByFormatTask(AdResource<?> adResource, AdFormat adFormat)
    {
        this.adResource = adResource;
        this.adFormat = adFormat;
    }

    @Override
    public final void run()
    {
        // Banners leave the resource untouched here, because AdResource.show creates and loads the
        // AdView itself.
        if(adFormat == AdFormat.BAN)
            return;
        String adUnitId = adResource.config.getAdvPlace();
        // Set before the load call, so isLoadingOrLoaded already reports true while the SDK works.
        adResource.state = 2;
        if(adFormat == AdFormat.START) {
            AppOpenAd.load(adUnitId, new AppOpenLoadListener(adResource));
        } else if(adFormat == AdFormat.INT) {
            InterstitialAd.load(adUnitId, new InterstitialLoadListener(adResource));
        } else {
            NativeAd.load(adUnitId, new ResourceCallback(adResource), new AdEventListener(adResource));
        }
    }
}
