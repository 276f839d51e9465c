/*
 * Specialises PerformanceTraceReported for system traces. It passes the group data and the start
 * and finish values straight up and adds only its own context type. Unlike the tracked events
 * here, its constructor takes no TrackingInfo.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

public class SystemPerformanceTraceReported extends PerformanceTraceReported   {

    
    public SystemPerformanceTraceReported(JSONObject groupData, Long start, Long finish) {
        super(groupData, start, finish);
        this.addContextType(contextType);
    }

    static {
        initSystemPerformanceTraceReportedKeys(false);
    }
    public static void initSystemPerformanceTraceReportedKeys(boolean didChange){
        if(didChange) {
        	initSystemPerformanceTraceReportedKeys(false);
        }
        contextType = PushNotificationDismissed.decryptString("");
    }
    static String contextType;
    

    @Override
    public JSONObject toJSONObject() {

        // The output is the parent's, unchanged.
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
