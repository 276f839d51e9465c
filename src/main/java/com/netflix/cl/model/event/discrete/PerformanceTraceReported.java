/*
 * Reports a performance trace. The measurement id goes to MeasurementReported, while this class
 * keeps the trace data and session id and writes them after the parent's fields. getData returns
 * the stored data object itself, so changes made through it show up in later serialization.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PerformanceTraceReported extends MeasurementReported {

    private JSONObject data;
    private Long sessionId;

    public PerformanceTraceReported(JSONObject data, Long sessionId,
            Long measurementId) {
        super(measurementId);
        addContextType(performanceTraceContextType);
        this.data = data;
        this.sessionId = sessionId;
    }

    static String performanceTraceContextType;

    static String sessionIdKey;

    static String dataKey;

    static {
        initStrings5(false);
    }

    public static void initStrings5(boolean second) {
        if(second == true)
            initStrings5(false);

        sessionIdKey = PushNotificationDismissed.decryptString("");
        performanceTraceContextType = PushNotificationDismissed.decryptString("");
        dataKey = PushNotificationDismissed.decryptString("");
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        // The trace data goes through the JSON-object helper, and the boxed session id through the
        // object helper.
        ExtCLUtils.addJsonToJson(json, dataKey, data);
        ExtCLUtils.addObjectToJson(json, sessionIdKey, sessionId);
        return json;
    }
}
