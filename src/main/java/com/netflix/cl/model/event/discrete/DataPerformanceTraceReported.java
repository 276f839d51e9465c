/*
 * Extends the performance trace event with a user action id. The constructor passes the data,
 * session id and measurement id up the chain, and then adds its own context type after the parent
 * constructors have added theirs. toJSONObject appends userActionId after all the parent fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class DataPerformanceTraceReported
        extends PerformanceTraceReported {
    private String userActionId;

    public DataPerformanceTraceReported(String userActionId, JSONObject data,
            Long sessionId, Long measurementId) {
        super(data, sessionId, measurementId);

        addContextType(dataPerformanceTraceContextType);

        this.userActionId = userActionId;
    }

    static String dataPerformanceTraceContextType;

    static String userActionIdKey;

    static {
        initStrings6(false);
    }

    public static void initStrings6(boolean second) {
        if(second == true)
            initStrings6(false);

        dataPerformanceTraceContextType = PushNotificationDismissed.decryptString("");
        userActionIdKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // Written last, after the measurement id, data and session id that the parents write.
        ExtCLUtils.addStringToJson(json, userActionIdKey, userActionId);
        return json;
    }
}
