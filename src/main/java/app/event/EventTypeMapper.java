package app.event;

/**
 * Maps AdvertManager's event codes (1 ready, 2 show failed, 3 shown, 4 closed) to the case numbers
 * the screens switch on: 1 shown, 2 show failed, 3 closed, 4 ready.
 */
public final class EventTypeMapper {
    public static int map(int type) {
        switch (type) {
            case 1:
                return 4;
            case 3:
                return 1;
            case 4:
                return 3;
            default:
                return type;
        }
    }
}
