/*
 * Marks the start of gameplay for a session. It adds only contextType13 after GameplayEvent's
 * setup and returns the parent's JSON unchanged, so its payload is the session id plus whatever
 * DiscreteEvent writes.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GameplayStart extends GameplayEvent {

    public GameplayStart(String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType13);

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        return tempHolder;
    }

    static String contextType13;
    static {
        initConstants4(false);
    }

    public static void initConstants4(boolean reentry) {
        if (reentry) {
            initConstants4(false);
        }
        contextType13 = PlayerStateEvent.decodeString("");
    }
}
