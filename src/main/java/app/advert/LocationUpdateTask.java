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
        // Records state 4 and then 8 (LOAD_FAILED, DESTROY) for the resource's holder.
        AdHolder adHolder = AdHolder.fromLocation(adResource.cfgs.getAdvLocation());
        AdResourceCache.recordState(adHolder, 4);
        AdResourceCache.recordState(adHolder, 8);
    }
}
