package com.prisano.libs.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

// The maker's own library: turns a request parameter bean into a field map.
public final class ParamUtils {
    private static final Gson GSON = new Gson();

    public static String serialize(Object param) {
        return GSON.toJson(param);
    }

    public static Map<String, Object> toMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }
}
