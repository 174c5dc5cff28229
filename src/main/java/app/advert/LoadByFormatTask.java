package app.advert;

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
        if(adFormat == AdFormat.BAN)
            return;
        String adUnitId = adResource.config.getAdvPlace();
        adResource.state = 2;
        if(adFormat == AdFormat.START) {
            j5.a_2.load(adUnitId, new AppOpenLoadListener(adResource));
        } else if(adFormat == AdFormat.INT) {
            p5.a_2.load(adUnitId, new InterstitialLoadListener(adResource));
        } else {
            t5.b_2.load(adUnitId, new ResourceCallback(adResource), new AdEventListener(adResource));
        }
    }
}
