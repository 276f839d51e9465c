package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of a logging envelope that writes itself as JSON.
 */
public interface JsonSerializer {
    JSONObject toJSONObject() throws JSONException;
}
