package com.netflix.mediaclient.util;

import com.google.gson.Gson;

/** The shared Gson instance that stores and reads the SDK's JSON. */
public final class JsonUtils {
    public static final Gson gson = new Gson();
    public static final Gson serializer = gson;

    private JsonUtils() {
    }

    public static Gson getGson() {
        return gson;
    }
}
