/*
 * Builds a discrete event that carries a gameplay session id plus the new and previous
 * AppStateType, and turns it into JSON. Class initialization runs initConstants, which sets the
 * JSON keys and the context type through PlayerStateEvent.decodeString, so they are set before the
 * constructor registers the context type.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AppStateChanged extends DiscreteEvent {
    private AppStateType newState;
    private AppStateType previousState;
    private String gameplaySessionId;
    public AppStateChanged(String gameplaySessionId, AppStateType newState, AppStateType previousState) {
        addContextType(contextType);
        this.gameplaySessionId = gameplaySessionId;
        this.newState = newState;
        this.previousState = previousState;

    }

    @Override
    public JSONObject toJSONObject() {
        // Starts from the parent's JSON, so the three fields here are added alongside whatever
        // DiscreteEvent writes.
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, gameplaySessionIdKey, gameplaySessionId);
        ExtCLUtils.addObjectToJson(tempHolder, newStateKey, newState);
        ExtCLUtils.addObjectToJson(tempHolder, previousStateKey, previousState);
        return tempHolder;
    }

    static String newStateKey;
    static String previousStateKey;
    static String gameplaySessionIdKey;
    static String contextType;
    static {
        initConstants(false);
    }

    public static void initConstants(boolean reentry) {
        // When reentry is true, the nested call assigns the fields and the lines below assign them
        // again, ending with the same values.
        if (reentry) {
            initConstants(false);
        }
        newStateKey = PlayerStateEvent.decodeString("");
        previousStateKey = PlayerStateEvent.decodeString("");
        gameplaySessionIdKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
    }
}
