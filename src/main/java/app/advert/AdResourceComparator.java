package app.advert;

import java.util.Comparator;

/**
 * Orders resources by the weight of their ad unit, highest first; equal weights keep their order.
 */
public final class AdResourceComparator
        implements Comparator<AdResource>
{
    public static final AdResourceComparator INSTANCE = new AdResourceComparator();

    @Override
    public final int compare(AdResource a, AdResource b)
    {
        return Integer.compare(b.config.getWeight(), a.config.getWeight());
    }
}
