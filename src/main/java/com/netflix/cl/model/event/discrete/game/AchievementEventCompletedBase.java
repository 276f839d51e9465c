/*
 * Abstract base for a finished achievement call. It adds a retry count and a response code to what
 * AchievementEventBase already carries. The constructor passes every other argument up, then
 * stores these two fields and adds its own context type after its parents' tags. toJSONObject
 * writes the parent's entries first, then the retry count through the general helper and the
 * response code through the string helper.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class AchievementEventCompletedBase extends AchievementEventBase {

    /**Retry count**/
    private Long retryCount;
    private String responseCode;
    
    static {
        initAchievementEventCompletedBaseKeys(false);
    }
    /**
     * Calling with true recurses once with false and then assigns the same three fields again, so
     * the end state matches a call with false.
     */
    public static void initAchievementEventCompletedBaseKeys(boolean didChange){
        if(didChange) {
        	initAchievementEventCompletedBaseKeys(false);
        }
        retryCountKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
        responseCodeKey = PlayerStateEvent.decodeString("");
    }
    static String retryCountKey;
    static String contextType;
    static String responseCodeKey;
    

    public AchievementEventCompletedBase(Long retryCount, String responseCode, String[] achievementNames, AchievementActionType achievementActionType, AchievementMetadata achievementMetadata, String transactionUuid, String apiName) {
        // Argument order changes here: the two new fields lead, and the rest follow in the order
        // AchievementEventBase expects.
        super(achievementNames, achievementActionType, achievementMetadata, transactionUuid, apiName);
        this.addContextType(contextType);
        this.retryCount = retryCount;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() {

        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, retryCountKey, retryCount);
        }
        {
            // The response code is a String, so it uses the string helper.
            ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, responseCode);
        }
        return jsonObject;
    }
}
