/*
 * Stores and reads values in one private SharedPreferences file. The typed accessor is chosen from
 * the runtime type of the value being written or of the default being read. The overloads without
 * a Context pass MyApplication.getInstance() instead. A value must be read back with a default of
 * the same type it was written with.
 */
package com.gallelia.xt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallelia.xt.app.MyApplication;

// SharedPreferences helper (typed by the default value).
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Going through the application context means every caller opens the same file, whichever
        // context it passes.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        put(MyApplication.getInstance(), key, object);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Boolean, Integer, Float and Long keep their type; any other object is stored as its
        // toString text, and null is stored as a null string.
        if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Integer) editor.putInt(key, (Integer) object);
        else if (object instanceof Float) editor.putFloat(key, (Float) object);
        else if (object instanceof Long) editor.putLong(key, (Long) object);
        else editor.putString(key, object == null ? null : object.toString());
        // apply updates the in-memory copy at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        return get(MyApplication.getInstance(), key, defaultObject);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type decides the getter. After put("count", 5), get("count", 0) returns
        // Integer 5, but get("count", 0L) throws ClassCastException because the stored value is an
        // int.
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        // A String or null default reads a string. A default of any other unlisted type, such as
        // Double, fails the String cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(String key) {
        remove(MyApplication.getInstance(), key);
    }

    public static void remove(Context context, String key) {
        // The removal is written asynchronously, like put.
        sp(context).edit().remove(key).apply();
    }
}
