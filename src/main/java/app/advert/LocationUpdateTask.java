/*
 * Runnable posted by LoadAdTask on the manager's main handler to prune the ad cache for the holder
 * of the resource about to load.
 */
package app.advert;

public final class LocationUpdateTask
        implements Runnable
{
    public final AdResource<?> adResource;

    public LocationUpdateTask(AdResource<?> adResource)
    {
        this.adResource = adResource;
    }

    @Override
    public final void run()
    {
        // Drops the holder's resources in state 4 and then 8 (LOAD_FAILED, DESTROY).
        AdHolder adHolder = AdHolder.fromLocation(adResource.cfgs.getAdvLocation());
        AdResourceCache.remove(adHolder, 4);
        AdResourceCache.remove(adHolder, 8);
    }
}
