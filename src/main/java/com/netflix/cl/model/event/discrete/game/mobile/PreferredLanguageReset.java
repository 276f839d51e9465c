package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class PreferredLanguageReset extends ApiStart {

    static String contextTypeKey;

    static {
        initPreferredLanguageResetKeys(false);
    }

    public PreferredLanguageReset(String requestId, String traceId) {
        super(requestId, traceId);
        // contextTypeKey is ready here because the static block runs before the first instance
        // exists.
        addContextType(contextTypeKey);
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initPreferredLanguageResetKeys(boolean def) {
        if(def) initPreferredLanguageResetKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
