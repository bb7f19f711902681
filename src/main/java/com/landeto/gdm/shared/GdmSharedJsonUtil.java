/*
 * Wraps one shared Gson instance, used for every call, to turn objects into JSON and JSON into
 * instances of a given class.
 */
package com.landeto.gdm.shared;

import com.google.gson.Gson;

/**
 * JSON (de)serialisation shared by the kit.
 */
public class GdmSharedJsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> klass) {
        return gson.fromJson(json, klass);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
