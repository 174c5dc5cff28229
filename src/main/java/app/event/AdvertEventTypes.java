/*
 * Turns AdvertEvent type codes 1 to 4 into their names.
 */
package app.event;

/**
 * Names of the AdvertEvent type codes.
 */
public final class AdvertEventTypes {
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "READY";
            case 2:
                return "SHOW_FAILED";
            case 3:
                return "SHOWN";
            case 4:
                return "CLOSED";
            // Any other code yields the text "null", not a null reference.
            default:
                return "null";
        }
    }
}
