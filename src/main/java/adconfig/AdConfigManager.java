package adconfig;

import com.app.superspeedy.entity.AdCfgs;

import java.util.List;

import app.ads.AppState;
import app.advert.AdHolder;

/**
 * The ad locations of the remote config.
 */
public final class AdConfigManager
{
    public static List<AdCfgs> getAllAdCfgs()
    {
        return AppState.AppStateHolder.instance.getConfig().getAdCfgs();
    }

    /**
     * The location of this holder, or null when the config has none.
     */
    public static AdCfgs getAdCfgs(AdHolder adHolder)
    {
        List<AdCfgs> allAdCfgs = getAllAdCfgs();
        if(allAdCfgs != null)
            for(AdCfgs adCfgs : allAdCfgs)
                if(adCfgs != null && AdHolder.fromCode(adCfgs.getAdvLocation()) == adHolder)
                    return adCfgs;
        return null;
    }

    /**
     * True when the holder's location is switched on and has ad units.
     */
    public static boolean isEnabled(AdHolder adHolder)
    {
        AdCfgs adCfgs = getAdCfgs(adHolder);
        return adCfgs != null && adCfgs.getCloseSwitch() && !adCfgs.isInnerConfigEmpty();
    }
}
