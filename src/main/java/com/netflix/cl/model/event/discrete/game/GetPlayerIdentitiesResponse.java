/*
 * Gameplay event holding the result of a player-identity lookup: a PlayerIdentityServiceStatus and
 * an array of PlayerIdentityResult. The constructor chains to GameplayEvent, registers
 * contextType19 and stores both values. toJSONObject adds them under their keys after the parent
 * has written the session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends GameplayEvent {
    private PlayerIdentityServiceStatus serviceStatus;
    private PlayerIdentityResult[] playerStatuses;
    public GetPlayerIdentitiesResponse(PlayerIdentityServiceStatus serviceStatus, PlayerIdentityResult[] playerStatuses, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType19);
        this.serviceStatus = serviceStatus;
        this.playerStatuses = playerStatuses;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tempHolder, serviceStatusKey, serviceStatus);
        // The array goes through addObjectToJson here, unlike the String[] in
        // GetPlayerIdentitiesRequest, which uses the string-array helper.
        ExtCLUtils.addObjectToJson(tempHolder, playerStatusesKey, playerStatuses);
        return tempHolder;
    }

    static String contextType19;
    static String serviceStatusKey;
    static String playerStatusesKey;
    static {
        initConstants10(false);
    }

    public static void initConstants10(boolean reentry) {
        if (reentry) {
            initConstants10(false);
        }
        serviceStatusKey = PlayerStateEvent.decodeString("");
        playerStatusesKey = PlayerStateEvent.decodeString("");
        contextType19 = PlayerStateEvent.decodeString("");
    }
}
