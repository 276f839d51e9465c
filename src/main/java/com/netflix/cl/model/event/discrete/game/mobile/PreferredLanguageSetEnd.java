package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetEnd extends ApiEnd {

    static String contextTypeKey;
    static String languageCodeKey;

    private String languageCode;

    static {
        initPreferredLanguageSetEndKeys(false);
    }

    public PreferredLanguageSetEnd(
      String languageCode,
      String requestId,
      Boolean success,
      Long complete,
      String traceId, Long serviceTimeMs, String sessionId, String OAClientVersion) {
        super(requestId, success, complete, traceId, serviceTimeMs, sessionId, OAClientVersion);
        // The context type is registered only after super has finished, and it uses the key
        // already set at class initialization.
        addContextType(contextTypeKey);
        this.languageCode = languageCode;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initPreferredLanguageSetEndKeys(boolean def) {
        if(def) initPreferredLanguageSetEndKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
        languageCodeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        // The code is written under languageCodeKey in the object returned by ApiEnd.
        ExtCLUtils.addStringToJson(tmp, languageCodeKey, languageCode);
        return tmp;
    }
}
