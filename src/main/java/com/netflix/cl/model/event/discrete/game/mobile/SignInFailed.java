package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class SignInFailed extends DiscreteEvent {

    static String contextTypeKey;
    static String authTypeKey;
    private AuthType authType;

    static {
        initSignInFailedKeys(false);
    }

    /**
     * Subclass constructors run this first, so this context type is registered before any context
     * type a subclass adds.
     */
    public SignInFailed(AuthType authType) {
        addContextType(contextTypeKey);
        this.authType = authType;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSignInFailedKeys(boolean def) {
        if(def) initSignInFailedKeys(false);

        // Initialize fields

        authTypeKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tmp, authTypeKey, authType);
        return tmp;
    }
}
