package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class PlayerAccessCheck extends ApiStart {

    static String contextTypeKey;

    static {
        initPlayerAccessCheckKeys(false);
    }

    public PlayerAccessCheck(String requestId, String traceId) {
        super(requestId, traceId);
        addContextType(contextTypeKey);
    }
    
    public static void initPlayerAccessCheckKeys(boolean def) {
        if(def) initPlayerAccessCheckKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
         return super.toJSONObject();
    }
}
