/*
 * Abstract base for achievement events that carry an action type as well as achievement names and
 * metadata. It sits on ApiBase, which receives the transaction id and API name.
 * AchievementEventCompletedBase extends it with retry and response details. The static block fills
 * the key names and context type once, and the constructor adds that context type after ApiBase's
 * own. toJSONObject appends names, action type and metadata, in that order, after the parent's
 * fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class AchievementEventBase extends ApiBase {

    /**
     * Stored by reference, so the caller's later edits before serialisation show up in the JSON.
     */
    private String[] achievementNames;
    private AchievementActionType achievementActionType;
    private AchievementMetadata achievementMetadata;
    
    static {
        initAchievementEventBaseKeys(false);
    }
    public static void initAchievementEventBaseKeys(boolean didChange){
        if(didChange) {
        	initAchievementEventBaseKeys(false);
        }
        achievementNamesKey = PlayerStateEvent.decodeString("");
        achievementActionTypeKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
        achievementMetadataKey = PlayerStateEvent.decodeString("");
    }
    static String achievementNamesKey;
    static String achievementActionTypeKey;
    static String contextType;
    static String achievementMetadataKey;
    

    /**
     * The last two arguments go unchanged to ApiBase, where transactionUuid becomes its uuid
     * parameter.
     */
    public AchievementEventBase(String[] achievementNames, AchievementActionType achievementActionType, AchievementMetadata achievementMetadata, String transactionUuid, String apiName) {
        super(transactionUuid, apiName);
        this.addContextType(contextType);
        this.achievementNames = achievementNames;
        this.achievementActionType = achievementActionType;
        this.achievementMetadata = achievementMetadata;
    }

    @Override
    public JSONObject toJSONObject() {

        // The parent's fields are written first, then this class's three entries in the order
        // shown.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addStringArrayToJson(jsonObject, achievementNamesKey, achievementNames);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, achievementActionTypeKey, achievementActionType);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, achievementMetadataKey, achievementMetadata);
        }
        return jsonObject;
    }
}
