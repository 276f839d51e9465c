package com.netflix.cl.model.event;

import com.netflix.cl.model.ContextType;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.CLUtils;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of what is logged: discrete events and sessions. The logger gives each its id when it is logged.
 */
public abstract class Event extends ContextType {

    public void prepareForSending() {
        id = CLUtils.createContextId();
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            return super.toJSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    protected void addJsonSerializerToJson(JSONObject json, String key, JsonSerializer value) {
        ExtCLUtils.addObjectToJson(json, key, value);
    }

    protected void addStringToJson(JSONObject json, String key, String value) {
        ExtCLUtils.addStringToJson(json, key, value);
    }
}
