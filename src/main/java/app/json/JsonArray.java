/*
 * Mirrors an org.json array as a list, wrapping nested objects as JsonObject2 and nested arrays,
 * recursively, as JsonArray; JsonObject2.wrap turns such a list back into org.json form.
 */
package app.json;

import com.netflix.android.org.json.JSONException;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A JSON array whose failures are unchecked. */
public final class JsonArray {
    public final List<Object> list = new ArrayList<>();

    public JsonArray() {}

    JsonArray(org.json.JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            list.add(item instanceof JSONObject ? new JsonObject2((JSONObject) item)
                    : item instanceof org.json.JSONArray ? new JsonArray((org.json.JSONArray) item) : item);
        }
    }

    public Object get(int index) { return list.get(index); }

    public JsonObject2 getJsonObject(int index) {
        Object item = list.get(index);
        // An index out of range throws IndexOutOfBoundsException from the list; a value that is
        // present but not an object throws JSONException whose message is the index, e.g. "3".
        if (!(item instanceof JsonObject2)) throw new JSONException(String.valueOf(index));
        return (JsonObject2) item;
    }
}
