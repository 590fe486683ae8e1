/*
 * Wraps one shared Gson instance behind static helpers that parse JSON from a String, Reader or
 * JsonReader into a class or generic Type, and serialize objects back to JSON. Every method gets
 * that instance through create(), so all parsing through these helpers uses one default-configured
 * Gson.
 */
package com.gallelia.xt.callback;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 描   述: Gson解析类
 */
public class Convert {
    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeofT) {
        return create().fromJson(json, typeofT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * 静态内部类,单例 作为 Gson 对象的存储载体
     */
    private static class GsonHolder {
        /**
         * Held in a nested holder class so the Gson is built when create() first touches
         * GsonHolder, and the JVM's class initialization runs that construction once.
         */
        private static Gson gson = new Gson();
    }
}
