package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the value objects that events carry as nested JSON.
 */
public abstract class Data implements JsonSerializer {
    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject();
    }
}
