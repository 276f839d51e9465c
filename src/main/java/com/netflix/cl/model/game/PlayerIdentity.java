/*
 * A single player id as loggable data, written by toJSONObject under one key that initKeys sets
 * when the class loads.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A player identity that a player identities response names.
 */
public class PlayerIdentity extends Data {
    private final String playerId;

    static String playerIdKey;

    static {
        initKeys(false);
    }

    public PlayerIdentity(String playerId) {
        this.playerId = playerId;
    }

    /**
     * With true, the key is set twice.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        playerIdKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // A null id leaves the key out, so the JSON then holds only what Data itself writes.
        ExtCLUtils.addStringToJson(json, playerIdKey, playerId);
        return json;
    }
}
