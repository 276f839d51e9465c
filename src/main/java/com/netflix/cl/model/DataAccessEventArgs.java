/*
 * Holds the arguments of a data access trace event and writes them as JSON under statically held
 * keys. The static block sets the keys at class load, and initKeys can set them again.
 * toJSONObject starts from Data's empty object and then adds the six values in a fixed order
 * through ExtCLUtils.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a data access trace event tells: app state, network calls, whether it was cached, and how it ended.
 */
public class DataAccessEventArgs extends Data {
    private final NetlixAppState appState;
    private final NetworkCallEvent[] networkCalls;
    private final String appStateTransition;
    private final Boolean cached;
    private final JSONObject data;
    private final NetflixTraceStatus status;

    static String appStateKey;
    static String networkCallsKey;
    static String appStateTransitionKey;
    static String cachedKey;
    static String dataKey;
    static String statusKey;

    static {
        initKeys(false);
    }

    public DataAccessEventArgs(NetlixAppState appState, NetworkCallEvent[] networkCalls, String appStateTransition, Boolean cached, JSONObject data, NetflixTraceStatus status) {
        this.appState = appState;
        this.networkCalls = networkCalls;
        this.appStateTransition = appStateTransition;
        this.cached = cached;
        this.data = data;
        this.status = status;
    }

    public static void initKeys(boolean reinit) {
        // Reentry is harmless: whatever reinit is, the assignments below run last and leave every
        // key set.
        if (reinit) {
            initKeys(false);
        }
        appStateKey = TimingEvent.decodeString("");
        networkCallsKey = TimingEvent.decodeString("");
        appStateTransitionKey = TimingEvent.decodeString("");
        cachedKey = TimingEvent.decodeString("");
        dataKey = TimingEvent.decodeString("");
        statusKey = TimingEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, appStateKey, appState);
        // Each element is a NetworkCallEvent, which has its own toJSONObject.
        ExtCLUtils.addObjectToJson(json, networkCallsKey, networkCalls);
        // The only plain String field, so it goes through the string helper rather than the object
        // one.
        ExtCLUtils.addStringToJson(json, appStateTransitionKey, appStateTransition);
        ExtCLUtils.addObjectToJson(json, cachedKey, cached);
        // data is already a JSONObject, so it goes through the helper for JSON values.
        ExtCLUtils.addJsonToJson(json, dataKey, data);
        ExtCLUtils.addObjectToJson(json, statusKey, status);
        return json;
    }
}
