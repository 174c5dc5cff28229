package app.event;

/**
 * Maps an AdvertEvent type to the case number the screens switch on: AdvertManager's own codes,
 * 1 ready, 2 show failed, 3 shown, 4 closed.
 */
public final class EventTypeMapper {
    public static int map(int type) {
        return type;
    }
}
