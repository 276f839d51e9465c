/*
 * Pairs a player identity with its lookup status and writes both into the JSON, under keys set
 * when the class loads.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One player of a player identities response.
 */
public class PlayerIdentityResult extends Data {
    private final PlayerIdentity identity;
    private final PlayerStatus status;

    static String identityKey;
    static String statusKey;

    static {
        initKeys(false);
    }

    /**
     * Either argument may be null; that field is then left out of the JSON rather than failing
     * serialization.
     */
    public PlayerIdentityResult(PlayerIdentity identity, PlayerStatus status) {
        this.identity = identity;
        this.status = status;
    }

    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        identityKey = PlayerStateEvent.decodeString("");
        statusKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, identityKey, identity);
        // The status enum is written by name, so PlayerStatus.notFound becomes "notFound"; a null
        // status omits the key.
        ExtCLUtils.addObjectToJson(json, statusKey, status);
        return json;
    }
}
