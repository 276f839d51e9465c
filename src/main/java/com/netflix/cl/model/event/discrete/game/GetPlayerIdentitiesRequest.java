/*
 * Gameplay event listing the player identities requested for a session. After GameplayEvent's
 * setup it registers contextType18 and serializes the identities as a string array next to the
 * session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends GameplayEvent {
    private String[] playerIdentities;
    public GetPlayerIdentitiesRequest(String[] playerIdentities, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType18);
        // The array reference is kept as passed, so changes the caller makes before serialization
        // show up in the JSON.
        this.playerIdentities = playerIdentities;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringArrayToJson(tempHolder, playerIdentitiesKey, playerIdentities);
        return tempHolder;
    }

    static String contextType18;
    static String playerIdentitiesKey;
    static {
        initConstants9(false);
    }

    public static void initConstants9(boolean reentry) {
        if (reentry) {
            initConstants9(false);
        }
        playerIdentitiesKey = PlayerStateEvent.decodeString("");
        contextType18 = PlayerStateEvent.decodeString("");
    }
}
