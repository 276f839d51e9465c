/*
 * Describes a caught throwable as nested JSON: where it was caught, its class, message, stack
 * text, and an optional cause that is itself an Error. The cause is written through the same
 * toJSONObject, so a chain of causes nests one level per link.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A throwable as the logger reports it: where it was caught, its class, message, stack and cause.
 */
public class Error extends Data {
    private final String source;
    private final String type;
    private final String message;
    private final String stackTrace;
    private final Error cause;

    public Error(String source, String type, String message, String stackTrace, Error cause) {
        this.source = source;
        this.type = type;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "source", source);
        ExtCLUtils.addStringToJson(json, "type", type);
        ExtCLUtils.addStringToJson(json, "message", message);
        ExtCLUtils.addStringToJson(json, "stackTrace", stackTrace);
        ExtCLUtils.addObjectToJson(json, "cause", cause);
        return json;
    }

    /**
     * Prints the JSON form. If building that fails, it falls back to "type: message", e.g.
     * "IOException: reset".
     */
    @Override
    public String toString() {
        try {
            return toJSONObject().toString();
        } catch (JSONException e) {
            return type + ": " + message;
        }
    }
}
