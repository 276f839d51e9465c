package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetCached extends ApiRequestCached {

    static String languageCodeKey;
    static String contextTypeKey;

    private String languageCode;

    static {
        initPreferredLanguageSetCachedKeys(false);
    }

    public PreferredLanguageSetCached(
      String languageCode,
      String requestId,
      String traceId) {
        super(requestId, traceId);
        addContextType(contextTypeKey);
        this.languageCode = languageCode;
    }
    
    /**
     * With true, this runs once more with false before assigning, so both keys end with the same
     * values.
     */
    public static void initPreferredLanguageSetCachedKeys(boolean def) {
        if(def) initPreferredLanguageSetCachedKeys(false);

        // Initialize fields

        languageCodeKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        // The language code is added last, on top of whatever ApiRequestCached wrote.
        ExtCLUtils.addStringToJson(tmp, languageCodeKey, languageCode);
        return tmp;
    }
}
