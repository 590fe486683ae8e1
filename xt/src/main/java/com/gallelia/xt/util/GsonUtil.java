/*
 * Converts objects to and from JSON with one shared Gson instance. Gson allows this sharing
 * because it is thread-safe.
 */
package com.gallelia.xt.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

// Gson helper.
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * T is erased at runtime, so the type token carries only a type variable. Gson then picks
     * value types from the JSON itself, and numbers come back as Double.
     */
    public static <T> Map<String, T> GsonToMaps(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }
}
