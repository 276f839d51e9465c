package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {

    static String contextTypeKey;
    static String signOutTypeKey;
    private String signOutType;

    static {
        initSignedOutKeys(false);
    }

    /**
     * No explicit super call appears here, so DiscreteEvent's no-argument constructor runs first.
     */
    public SignedOut(String signOutType) {
        addContextType(contextTypeKey);
        this.signOutType = signOutType;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSignedOutKeys(boolean def) {
        if(def) initSignedOutKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
        signOutTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addStringToJson(tmp, signOutTypeKey, signOutType);
        return tmp;
    }
}
