/*
 * Wraps one shared Gson instance to write objects as JSON and read them back, typed lists
 * included.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON through Gson.
 */
public final class JsonUtil {
    /**
     * A single instance is reused for every call; Gson instances can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** Null for empty or unreadable text. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            // getParameterized builds List<type> at run time, so the elements come back as the
            // given type rather than as generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
