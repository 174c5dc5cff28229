package app.advert;

public final class ExpireAdTask
        implements Runnable {
    public final AdvertManager manager;
    public final AdResource<?> adResource;

    public ExpireAdTask(final AdvertManager adManager, final AdResource<?> adResource) {
        this.manager = adManager;
        this.adResource = adResource;
    }

    @Override
    public final void run()
    {
        // Drops the holder's EXPIRED (state 9) resources, then reloads it with no starting config.
        AdHolder adHolder = AdHolder.fromLocation(adResource.cfgs.getAdvLocation());
        AdResourceCache.remove(adHolder, 9);
        manager.loadAdWithFallback(adHolder, null);
    }
}
