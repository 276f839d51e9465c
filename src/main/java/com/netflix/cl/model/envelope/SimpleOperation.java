package com.netflix.cl.model.envelope;

import com.netflix.cl.model.ContextType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A step of a reverse delta: an event logged, or a context or session to take out of (REMOVE) or put back
 * into (ADD) the state to get the state as it was when the event was logged.
 */
public final class SimpleOperation implements Operation {
    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    public static final String EVENT = "event";

    private final String kind;
    private final long id;
    private final ContextType value;

    public SimpleOperation(String kind, long id, ContextType value) {
        this.kind = kind;
        this.id = id;
        this.value = value;
    }

    public JSONArray addItself(JSONArray operations) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("op", kind);
        json.put("id", id);
        if (value != null) {
            json.put("value", value.toJSONObject());
        }
        operations.put(json);
        return operations;
    }
}
