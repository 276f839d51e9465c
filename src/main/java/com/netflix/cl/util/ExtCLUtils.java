package com.netflix.cl.util;

import com.netflix.cl.model.Error;
import com.netflix.cl.model.JsonSerializer;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers the model classes write their fields with: a null value leaves the key out, and a field
 * that fails to serialize is left out instead of failing the whole event.
 */
public final class ExtCLUtils extends CLUtils {

    public static void addStringToJson(JSONObject json, String key, String value) {
        addObjectToJson(json, key, value);
    }

    public static void addJsonToJson(JSONObject json, String key, JSONObject value) {
        addObjectToJson(json, key, value);
    }

    public static void addStringArrayToJson(JSONObject json, String key, String[] values) {
        addObjectToJson(json, key, values);
    }

    public static void addObjectToJson(JSONObject json, String key, Object value) {
        if (json == null || key == null || value == null) {
            return;
        }
        try {
            json.put(key, toJsonValue(value));
        } catch (JSONException e) {
            // the field is left out
        }
    }

    static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof JsonSerializer) {
            return ((JsonSerializer) value).toJSONObject();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[] || value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : value instanceof Collection ? ((Collection<?>) value).toArray() : (Object[]) value) {
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        return value;
    }

    public static Error toError(String source, Throwable throwable) {
        return toError(source, null, throwable);
    }

    /** The throwable, with its cause chain, as a loggable error; the message given replaces the throwable's own. */
    public static Error toError(String source, String message, Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringBuilder stack = new StringBuilder();
        for (StackTraceElement element : throwable.getStackTrace()) {
            stack.append(element).append('\n');
        }
        Throwable cause = throwable.getCause();
        return new Error(source, throwable.getClass().getName(), message != null ? message : throwable.getMessage(),
                stack.toString(), cause != null && cause != throwable ? toError(source, cause) : null);
    }
}
