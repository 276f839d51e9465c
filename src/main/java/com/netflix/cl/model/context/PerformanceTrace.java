/*
 * A context marking a performance trace. Unlike most of its siblings it does not implement
 * Exclusive and carries no data of its own. It adds only its decoded type and serializes just the
 * base fields.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceTrace extends CLContext {
    static String performanceTraceType;
    public PerformanceTrace(){
        addContextType(performanceTraceType);
    }
    static{
        initPerformanceTraceType(false);
    }
    public static void initPerformanceTraceType(boolean bReInit){
        if(bReInit){
            initPerformanceTraceType(false);
        }
        performanceTraceType = Esn.decodeString("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
