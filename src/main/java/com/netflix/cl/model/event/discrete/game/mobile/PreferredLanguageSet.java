package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSet extends ApiStart {

    static String languageCodeKey;
    static String contextTypeKey;

    private String languageCode;

    static {
        initPreferredLanguageSetKeys(false);
    }

    /**
     * The language code is stored as given, with no check, after the superclass and the context
     * type are set up.
     */
    public PreferredLanguageSet(
      String languageCode,
      String requestId,
      String traceId) {
        super(requestId, traceId);
        addContextType(contextTypeKey);
        this.languageCode = languageCode;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initPreferredLanguageSetKeys(boolean def) {
        if(def) initPreferredLanguageSetKeys(false);

        // Initialize fields

        languageCodeKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        // The code goes under languageCodeKey in the same object the superclass built.
        ExtCLUtils.addStringToJson(tmp, languageCodeKey, languageCode);
        return tmp;
    }
}
