/*
 * Runnable that starts loading one ad resource. It stops early if the resource is already loading
 * or loaded, or if its format is unknown. Otherwise it queues cache cleanup, records a tracking
 * event with the placement and location, and hands the format-specific load to the resource's own
 * handler.
 */
package app.advert;

import android.util.Log;

import app.ads.AdUtils;

import java.util.HashMap;

public final class LoadAdTask
        implements Runnable
{
    public final AdResource<?> adResource;

    public LoadAdTask(AdResource<?> adResource)
    {
        this.adResource = adResource;
    }

    @Override
    public final void run() {
        if (adResource.isLoadingOrLoaded()) {
            return;
        }
        AdResource adResource_ = adResource;
        AdFormat adFormat = AdFormat.fromCode(adResource.config.getAdFormat());
        if (adFormat == null) {
            Log.e("AdResource", "-->  load()  faild !!! because of a null AdType");
            return;
        }
        AdHost adhost = adResource_.host;
        // For every format except banner, the host is cast to AdvertManager and LocationUpdateTask
        // is posted on its main handler to prune the holder's cache. Banners skip this cleanup.
        if (adhost != null && adFormat != AdFormat.BAN) {
            ((AdvertManager) adhost).mainHandler.post(new LocationUpdateTask(adResource));
        }
        String advPlace = adResource_.config.getAdvPlace();
        String advLocation = adResource_.cfgs.getAdvLocation();
        HashMap<String, String> map = new HashMap<>();
        map.put("adpart", advPlace);
        map.put("adsite", advLocation);
        AdUtils.trackEventWithParams("ia5zmu", map);
        // The actual load runs later on the resource's handler, after this method has returned.
        adResource_.handler.post(new LoadByFormatTask(adResource_, adFormat));
    }
}
