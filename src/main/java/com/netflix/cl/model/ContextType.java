package com.netflix.cl.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of everything the logger keeps: contexts, sessions and events. Each constructor in the
 * hierarchy adds its type name, so the most derived type comes first.
 */
public abstract class ContextType implements JsonSerializer {
    protected long id;
    protected final List<String> types = new ArrayList<>();

    public void addContextType(String type) {
        types.add(0, type);
    }

    public long getId() {
        return id;
    }

    public List<String> getTypes() {
        return types;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("type", new JSONArray(types));
        return json;
    }
}
