package app.advert;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The resources of each holder, in the order their loads started. The methods lock the class, as
 * AdvertManager does when it adds one.
 */
public final class AdResourceCache
{
    public static final ConcurrentHashMap<AdHolder, List<AdResource<?>>> map = new ConcurrentHashMap<>();

    /**
     * The first resource of the holder in this state, or null.
     */
    public static synchronized AdResource<?> get(AdHolder adHolder, int state)
    {
        List<AdResource<?>> list = map.get(adHolder);
        if(list != null)
            for(AdResource<?> adResource : list)
                if(adResource.state == state)
                    return adResource;
        return null;
    }

    /**
     * Drops the holder's resources that are in this state.
     */
    public static synchronized void remove(AdHolder adHolder, int state)
    {
        List<AdResource<?>> list = map.get(adHolder);
        if(list != null)
            for(Iterator<AdResource<?>> it = list.iterator(); it.hasNext(); )
                if(it.next().state == state)
                    it.remove();
    }
}
