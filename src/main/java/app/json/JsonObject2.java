/*
 * Wraps an org.json object and rethrows each org.json failure as the unchecked JSONException with
 * the same message. Values going in pass through wrap, which unwraps JsonObject2 and rebuilds
 * JsonArray as org.json arrays; values coming out are wrapped again as JsonObject2 or JsonArray.
 */
package app.json;

import com.netflix.android.org.json.JSONException;

import org.json.JSONObject;

/** A JSON object whose failures are unchecked; {@link #put} takes the value first. */
public final class JsonObject2 {
    public static final Object NULL = JSONObject.NULL;
    final JSONObject json;

    public JsonObject2() { this.json = new JSONObject(); }

    public JsonObject2(JsonTokener tokener) {
        try {
            this.json = new JSONObject(tokener.text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Keeps the given object, not a copy, so a wrapper from getJsonObject or a nested item of a
     * JsonArray writes through to its parent.
     */
    JsonObject2(JSONObject json) { this.json = json; }

    static Object wrap(Object value) {
        if (value instanceof JsonObject2) return ((JsonObject2) value).json;
        // A JsonArray is copied item by item into a new org.json array, so later changes to its
        // list do not reach the object it was put into.
        if (value instanceof JsonArray) {
            org.json.JSONArray array = new org.json.JSONArray();
            for (Object item : ((JsonArray) value).list) array.put(wrap(item));
            return array;
        }
        return value;
    }

    /**
     * Returns this so calls can be chained, e.g. new JsonObject2().put(1L, "a").put("x", "b").
     */
    public JsonObject2 put(Object value, String key) {
        try {
            json.put(key, wrap(value));
            return this;
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public long getLong(String key) {
        try {
            return json.getLong(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public String optString(String key, String fallback) { return json.optString(key, fallback); }

    public JsonObject2 getJsonObject(String key) {
        try {
            return new JsonObject2(json.getJSONObject(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * An absent key or a value that is not an array gives null; each call builds a fresh JsonArray
     * whose list is not written back to this object.
     */
    public JsonArray optJsonArray(String key) {
        org.json.JSONArray array = json.optJSONArray(key);
        return array == null ? null : new JsonArray(array);
    }

    @Override
    public String toString() { return json.toString(); }
}
