/*
 * Marks the end of gameplay for a session and carries a play duration. GameplayEvent's constructor
 * runs first and then contextType14 is registered; toJSONObject adds the duration under its key to
 * the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameplayStop extends GameplayEvent {
    private Long gamePlayDuration;
    public GameplayStop(Long gamePlayDuration, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType14);
        this.gamePlayDuration = gamePlayDuration;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tempHolder, gamePlayDurationKey, gamePlayDuration);
        return tempHolder;
    }

    static String gamePlayDurationKey;
    static String contextType14;
    static {
        initConstants5(false);
    }

    /**
     * Passing true reruns the assignments through the nested call before doing them again here.
     */
    public static void initConstants5(boolean reentry) {
        if (reentry) {
            initConstants5(false);
        }
        gamePlayDurationKey = PlayerStateEvent.decodeString("");
        contextType14 = PlayerStateEvent.decodeString("");
    }
}
