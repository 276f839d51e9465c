package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;

import org.json.JSONObject;

public class PreferredLanguageResetCached extends ApiRequestCached {

    static String contextTypeKey;

    static {
        initPreferredLanguageResetCachedKeys(false);
    }

    public PreferredLanguageResetCached(String requestId, String traceId) {
        super(requestId, traceId);
        addContextType(contextTypeKey);
    }
    
    /**
     * With true, this recurses once with false and then reassigns the key, ending in the same
     * state.
     */
    public static void initPreferredLanguageResetCachedKeys(boolean def) {
        if(def) initPreferredLanguageResetCachedKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
         return super.toJSONObject();
    }
}
