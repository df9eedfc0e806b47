/*
 * Wraps one shared Gson instance for converting between JSON text and objects.
 */
package com.zaldazo.imopei.utils;

import com.google.gson.Gson;

//基于Gson

public class JsonUtils {
    static Gson gson = new Gson();

    public static <T> T fromJson(String s, Class<T> classOfT) {
        try {
            // Any parse or mapping exception is printed and becomes a null result, so callers must
            // treat null as failure.
            return gson.fromJson(s, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> String toJson(T src) {
        return gson.toJson(src);
    }
}
