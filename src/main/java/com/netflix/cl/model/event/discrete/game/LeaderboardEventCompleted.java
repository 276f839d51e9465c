/*
 * Gameplay event recording that a leaderboard request finished, with the leaderboard name, the
 * LeaderboardService request type and the response code. Construction runs GameplayEvent's
 * constructor and then registers contextType20. toJSONObject adds the name and response code as
 * strings and the request type as an object, on top of the parent's JSON, which already holds the
 * session id.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventCompleted extends GameplayEvent {
    private String leaderboardName;
    private LeaderboardService requestType;
    private String responseCode;
    public LeaderboardEventCompleted(String leaderboardName, LeaderboardService requestType, String responseCode, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType20);
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;
        this.responseCode = responseCode;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, leaderboardNameKey, leaderboardName);
        ExtCLUtils.addObjectToJson(tempHolder, requestTypeKey, requestType);
        ExtCLUtils.addStringToJson(tempHolder, responseCodeKey, responseCode);
        return tempHolder;
    }

    static String requestTypeKey;
    static String contextType20;
    static String leaderboardNameKey;
    static String responseCodeKey;
    static {
        initConstants11(false);
    }

    /**
     * The order of the four assignments does not change the results, since each depends only on
     * decodeString; with reentry true they all run twice.
     */
    public static void initConstants11(boolean reentry) {
        if (reentry) {
            initConstants11(false);
        }
        requestTypeKey = PlayerStateEvent.decodeString("");
        leaderboardNameKey = PlayerStateEvent.decodeString("");
        contextType20 = PlayerStateEvent.decodeString("");
        responseCodeKey = PlayerStateEvent.decodeString("");
    }
}
