/*
 * Gameplay event holding a play duration as a boxed Long. The parent constructor registers the
 * gameplay context type and the session id, this class then adds contextType2, and toJSONObject
 * appends the duration to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameHeartbeat extends GameplayEvent {
    private Long gamePlayDuration;
    public GameHeartbeat(Long gamePlayDuration, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType2);
        this.gamePlayDuration = gamePlayDuration;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        // Uses the object variant because the duration is a Long, not a String.
        ExtCLUtils.addObjectToJson(tempHolder, gamePlayDurationKey, gamePlayDuration);
        return tempHolder;
    }

    static String gamePlayDurationKey;
    static String contextType2;
    static {
        initConstants3(false);
    }

    public static void initConstants3(boolean reentry) {
        if (reentry) {
            initConstants3(false);
        }
        gamePlayDurationKey = PlayerStateEvent.decodeString("");
        contextType2 = PlayerStateEvent.decodeString("");
    }
}
