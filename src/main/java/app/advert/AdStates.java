/*
 * Turns numeric ad resource states 1 to 9 into names for logging, and any other value into the
 * string "null". For example, 8 gives "DESTROY", the state set by destroyInsetAd2.
 */
package app.advert;

public final class AdStates
{
    public static String stateName(int state)
    {
        if(state == 1)
            return "READY";
        if(state == 2)
            return "LOADING";
        if(state == 3)
            return "LOAD_SUCCESS";
        if(state == 4)
            return "LOAD_FAILED";
        if(state == 5)
            return "SHOW";
        if(state == 6)
            return "DISMISS";
        if(state == 7)
            return "UNSHOW";
        if(state == 8)
            return "DESTROY";
        return state != 9 ? "null" : "EXPIRED";
    }
}
