/*
 * Shares one Gson instance across the toJson, toMap and getGson callers.
 */
package com.prisano.libs.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

// The maker's own library: Gson helpers.
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Gson reads JSON numbers into an Object map as Double, so a field of 3 comes back as 3.0.
     */
    public static Map<String, Object> toMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }
}
