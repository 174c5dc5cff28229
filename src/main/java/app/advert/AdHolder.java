package app.advert;

/**
 * The ad locations, in this order; each is the advLocation code of its ad units in the config.
 */
public enum AdHolder
{
    START("start"),
    CONNECT("connect"),
    HOME("home"),
    REPORT("report");

    public final String location;

    private AdHolder(String s) {
        location = s;
    }

    /**
     * Returns null when no holder has this location code.
     */
    public static AdHolder fromCode(String s) {
        for(AdHolder holder : values())
            if(holder.location.equals(s))
                return holder;
        return null;
    }

    public static AdHolder fromLocation(String s) {
        return fromCode(s);
    }
}
