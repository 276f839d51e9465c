/*
 * Adds the fields every in-game event shares (transaction, game, profile and client time) on top
 * of a GameplayEvent, and writes them as JSON. The type name and keys come from
 * PlayerStateEvent.decodeString, set at class load and again by initInGameKeys.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Base of the events a game logs about its own play; the game's own fields are added by the subclass.
 */
public abstract class InGameEventBase extends GameplayEvent {
    private String transactionUuid;
    private String gameId;
    private String profileGuid;
    private Long clientTime;

    static String transactionUuidKey;
    static String gameIdKey;
    static String profileGuidKey;
    static String clientTimeKey;
    static String contextType;

    static {
        initInGameKeys(false);
    }

    /**
     * gameplaySessionId goes to GameplayEvent; the other four values are kept here.
     */
    public InGameEventBase(String transactionUuid, String gameplaySessionId, String gameId, String profileGuid, Long clientTime) {
        super(gameplaySessionId);
        // addContextType inserts at the front. The superclass's name is already in the list, so
        // this one comes before it, and a subclass's name comes before both.
        addContextType(contextType);
        this.transactionUuid = transactionUuid;
        this.gameId = gameId;
        this.profileGuid = profileGuid;
        this.clientTime = clientTime;
    }

    public static void initInGameKeys(boolean reentry) {
        // Reentry runs the assignments twice, and the second pass sets them all again.
        if (reentry) {
            initInGameKeys(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        transactionUuidKey = PlayerStateEvent.decodeString("");
        gameIdKey = PlayerStateEvent.decodeString("");
        profileGuidKey = PlayerStateEvent.decodeString("");
        clientTimeKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // The superclass fields are written first and these four follow; subclass fields are added
        // after this returns.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, transactionUuidKey, transactionUuid);
        ExtCLUtils.addStringToJson(json, gameIdKey, gameId);
        ExtCLUtils.addStringToJson(json, profileGuidKey, profileGuid);
        ExtCLUtils.addObjectToJson(json, clientTimeKey, clientTime);
        return json;
    }
}
