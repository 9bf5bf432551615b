// Stand-in for the app's base library (com.dreamlin, not served): JSON to and from objects.
package com.dreamlin.data_core.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonHelper {
    public static final Gson gson = new Gson();

    private GsonHelper() {}

    public static String toJson(Object any) {
        return gson.toJson(any);
    }

    /** The object read from [json], or null when it is blank or not valid JSON of that class. */
    public static <T> T toEntity(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
