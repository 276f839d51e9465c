/*
 * Gameplay event recording that a leaderboard request began. It carries the leaderboard name and
 * the LeaderboardService request type but no response code. After GameplayEvent's constructor it
 * registers contextType21, and toJSONObject appends both fields to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventStarted extends GameplayEvent {
    private String leaderboardName;
    private LeaderboardService requestType;
    public LeaderboardEventStarted(String leaderboardName, LeaderboardService requestType, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType21);
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, leaderboardNameKey, leaderboardName);
        ExtCLUtils.addObjectToJson(tempHolder, requestTypeKey, requestType);
        return tempHolder;
    }

    static String contextType21;
    static String requestTypeKey;
    static String leaderboardNameKey;
    static {
        initConstants12(false);
    }

    /**
     * Sets the three statics used by the constructor and toJSONObject; the static block calls it
     * once with false when the class is initialized.
     */
    public static void initConstants12(boolean reentry) {
        if (reentry) {
            initConstants12(false);
        }
        leaderboardNameKey = PlayerStateEvent.decodeString("");
        contextType21 = PlayerStateEvent.decodeString("");
        requestTypeKey = PlayerStateEvent.decodeString("");
    }
}
