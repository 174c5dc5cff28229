/*
 * Runnable that restarts loading for the holder matching the resource's location, passing that
 * resource's config as the starting config. It then calls notifyStartReady2 on the manager, after
 * the load has been started.
 */
package app.advert;

public final class FinishLoadTask
        implements Runnable
{
    public final AdvertManager manager;
    public final AdResource<?> adResource;

    public FinishLoadTask(final AdvertManager adManager, final AdResource<?> adResource)
    {
        manager = adManager;
        this.adResource = adResource;
    }

    @Override
    public final void run()
    {
        AdHolder adHolder = AdHolder.fromLocation(adResource.cfgs.getAdvLocation());
        manager.loadAdWithFallback(adHolder, adResource.config);
        manager.notifyStartReady2();
    }
}
