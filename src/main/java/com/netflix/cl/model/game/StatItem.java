/*
 * A stat's id, game id and update time, kept as plain strings and written under three keys loaded
 * when the class initializes.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stat that a stat event names.
 */
public class StatItem extends Data {
    private final String id;
    private final String gameId;
    /**
     * Kept as the caller's string, neither parsed nor checked, so the JSON carries exactly the
     * text given.
     */
    private final String updatedAt;

    static String idKey;
    static String gameIdKey;
    static String updatedAtKey;

    static {
        initKeys(false);
    }

    public StatItem(String id, String gameId, String updatedAt) {
        this.id = id;
        this.gameId = gameId;
        this.updatedAt = updatedAt;
    }

    /**
     * With true, the false pass runs first, then every key is assigned again.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        idKey = PlayerStateEvent.decodeString("");
        gameIdKey = PlayerStateEvent.decodeString("");
        updatedAtKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Each null string omits only its own key; the others are still written.
        ExtCLUtils.addStringToJson(json, idKey, id);
        ExtCLUtils.addStringToJson(json, gameIdKey, gameId);
        ExtCLUtils.addStringToJson(json, updatedAtKey, updatedAt);
        return json;
    }
}
