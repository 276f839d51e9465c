package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {

    static String contextTypeKey;
    static String authTypeKey;
    private AuthType authType;

    static {
        initSignInSucceededKeys(false);
    }

    public SignInSucceeded(AuthType authType) {
        addContextType(contextTypeKey);
        this.authType = authType;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSignInSucceededKeys(boolean def) {
        if(def) initSignInSucceededKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
        authTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        // The auth type is written with addObjectToJson because it is an AuthType, not a string.
        ExtCLUtils.addObjectToJson(tmp, authTypeKey, authType);
        return tmp;
    }
}
