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
        // Marks the holder EXPIRED (state 9), then reloads it with no starting config.
        AdHolder adHolder = AdHolder.fromLocation(adResource.cfgs.getAdvLocation());
        AdResourceCache.recordState(adHolder, 9);
        manager.loadAdWithFallback(adHolder, null);
    }
}
