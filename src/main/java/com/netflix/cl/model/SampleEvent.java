/*
 * Holds one sample trace event and writes it as JSON. Its seven values are kept as given and
 * written under keys held in static fields. The keys are set by the static block at class load and
 * can be reset through initKeys. toJSONObject begins with Data's empty object and appends each
 * value in a fixed order through ExtCLUtils.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A trace event for sampled values, complete with its duration.
 */
public class SampleEvent extends Data {
    private final SampleEventArgs args;
    private final Long dur;
    private final NetflixTraceCategory cat;
    private final Object name;
    private final TraceEventFormatTypeX ph;
    private final NetflixTraceEventTypeSample eventType;
    private final Long ts;

    /**
     * Static, so every SampleEvent writes under the same keys at the time it is serialized.
     */
    static String argsKey;
    static String durKey;
    static String catKey;
    static String nameKey;
    static String phKey;
    static String eventTypeKey;
    static String tsKey;

    static {
        initKeys(false);
    }

    public SampleEvent(SampleEventArgs args, Long dur, NetflixTraceCategory cat, Object name, TraceEventFormatTypeX ph, NetflixTraceEventTypeSample eventType, Long ts) {
        this.args = args;
        this.dur = dur;
        this.cat = cat;
        this.name = name;
        this.ph = ph;
        this.eventType = eventType;
        this.ts = ts;
    }

    public static void initKeys(boolean reinit) {
        // A true argument makes an inner pass set the keys first. The assignments below then run
        // again, so the result is the same as with false.
        if (reinit) {
            initKeys(false);
        }
        argsKey = TimingEvent.decodeString("");
        durKey = TimingEvent.decodeString("");
        catKey = TimingEvent.decodeString("");
        nameKey = TimingEvent.decodeString("");
        phKey = TimingEvent.decodeString("");
        eventTypeKey = TimingEvent.decodeString("");
        tsKey = TimingEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // args is a SampleEventArgs and is handed to the helper as an object.
        ExtCLUtils.addObjectToJson(json, argsKey, args);
        ExtCLUtils.addObjectToJson(json, durKey, dur);
        ExtCLUtils.addObjectToJson(json, catKey, cat);
        ExtCLUtils.addObjectToJson(json, nameKey, name);
        ExtCLUtils.addObjectToJson(json, phKey, ph);
        ExtCLUtils.addObjectToJson(json, eventTypeKey, eventType);
        ExtCLUtils.addObjectToJson(json, tsKey, ts);
        return json;
    }
}
