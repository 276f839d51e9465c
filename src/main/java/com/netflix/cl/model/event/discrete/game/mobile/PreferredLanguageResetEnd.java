package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class PreferredLanguageResetEnd extends ApiEnd {

    static String contextTypeKey;

    static {
        initPreferredLanguageResetEndKeys(false);
    }

    public PreferredLanguageResetEnd(
      String requestId,
      Boolean success,
      Long complete,
      String traceId, Long serviceTimeMs, String sessionId, String OAClientVersion) {
        super(requestId, success, complete, traceId, serviceTimeMs, sessionId, OAClientVersion);
        addContextType(contextTypeKey);
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initPreferredLanguageResetEndKeys(boolean def) {
        if(def) initPreferredLanguageResetEndKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Nothing is added after the superclass call, so the output matches ApiEnd's.
        JSONObject tmp = super.toJSONObject();

        return tmp;
    }
}
