/*
 * Ad format constants keyed by config code. fromCode needs an exact string match and returns null
 * for an unknown code, which callers log and treat as failure.
 */
package app.advert;

public enum AdFormat
{
    START("open"),
    INT("int"),
    NAV("nav"),
    BAN("ban");

    public final String value;

    private AdFormat(String s) {
        value = s;
    }

    public static AdFormat fromCode(String s) {
        for(AdFormat format : values())
            if(format.value.equals(s))
                return format;
        return null;
    }
}
