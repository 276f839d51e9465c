/*
 * Discrete event recording a failed sign-in and the AuthType used. Class initialization sets the
 * context type and JSON key through decodeString. The constructor registers that type and stores
 * the auth type, and toJSONObject adds it as an object to DiscreteEvent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
    private AuthType authType;
    public SignInFailed(AuthType authType) {
        addContextType(contextType);
        this.authType = authType;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tempHolder, authTypeKey, authType);
        return tempHolder;
    }

    static String contextType;
    static String authTypeKey;
    static {
        initConstants(false);
    }

    public static void initConstants(boolean reentry) {
        if (reentry) {
            initConstants(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        authTypeKey = PlayerStateEvent.decodeString("");
    }
}
