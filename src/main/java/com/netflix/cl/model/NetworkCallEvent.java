/*
 * Holds one network call made during a traced operation (duration, name, timestamp) and writes it
 * as JSON under keys in static fields. The static block sets the keys at class load, and initKeys
 * may set them again later.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A network call made during a traced operation.
 */
public class NetworkCallEvent extends Data {
    private final Long dur;
    private final String name;
    private final Long ts;

    static String durKey;
    static String nameKey;
    static String tsKey;

    static {
        initKeys(false);
    }

    public NetworkCallEvent(Long dur, String name, Long ts) {
        this.dur = dur;
        this.name = name;
        this.ts = ts;
    }

    /**
     * Always ends with all three keys reassigned. With reentry, the inner call assigns them first.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        durKey = TimingEvent.decodeString("");
        nameKey = TimingEvent.decodeString("");
        tsKey = TimingEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, durKey, dur);
        ExtCLUtils.addStringToJson(json, nameKey, name);
        ExtCLUtils.addObjectToJson(json, tsKey, ts);
        return json;
    }
}
