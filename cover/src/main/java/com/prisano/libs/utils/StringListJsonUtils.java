package com.prisano.libs.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// The maker's own library: stores a string list (search history) as JSON.
public final class StringListJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(List<String> list) {
        return GSON.toJson(list);
    }

    public static List<String> fromJson(String json) {
        return GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }
}
