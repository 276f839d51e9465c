/*
 * Discrete event recording a failed auth check for one gameplay session. Its static block sets the
 * context type and JSON key before any instance is made, and toJSONObject adds the session id to
 * the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AuthCheckFailed extends DiscreteEvent {
    private String gameplaySessionId;
    public AuthCheckFailed(String gameplaySessionId) {
        addContextType(contextType);
        this.gameplaySessionId = gameplaySessionId;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, gameplaySessionIdKey, gameplaySessionId);
        return tempHolder;
    }

    static String gameplaySessionIdKey;
    static String contextType;
    static {
        initConstants(false);
    }

    public static void initConstants(boolean reentry) {
        // A true reentry repeats the assignments once more through the nested call, leaving the
        // same values.
        if (reentry) {
            initConstants(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        gameplaySessionIdKey = PlayerStateEvent.decodeString("");
    }
}
