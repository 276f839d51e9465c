/*
 * Builds a discrete event for a successful sign-in that carries the authentication type used.
 * initKeys fills the static keys when the class loads, the constructor tags the event with the
 * context type, and toJSONObject adds the auth type to the parent's JSON under authTypeKey.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event that gets submitted when the user successfully signs into their account.
 */
public class SignInSucceeded extends DiscreteEvent {
    static String contextType;
    static String authTypeKey;

    static {
        initKeys(false);
    }

    private AuthType authType;

    public static void initKeys(boolean repeat) {
        // With repeat set, the method first calls itself with false and then reassigns both
        // fields, so the end state matches a single call.
        if (repeat)
            initKeys(false);
        contextType = PlayerStateEvent.decodeString("");
        authTypeKey = PlayerStateEvent.decodeString("");
    }

    public SignInSucceeded(AuthType authType) {
        addContextType(contextType);
        this.authType = authType;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, authTypeKey, authType);
        return thisEvent;
    }

}
