/*
 * Abstract achievement event built on ApiBase. It passes the transaction id and API name up, then
 * keeps a list of achievement names and their metadata. The static block fills three names through
 * PlayerStateEvent.decodeString, and the constructor adds this class's context type after
 * ApiBase's. toJSONObject adds the names and then the metadata to the parent's JSON. Unlike
 * AchievementEventBase, it carries no action type.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class AchievementEvent extends ApiBase {

    /**
     * Kept by reference to the caller's array, not copied.
     */
    private String[] achievementNames;
    private AchievementMetadata achievementMetadata;
    
    static {
        initAchievementEventKeys(false);
    }
    public static void initAchievementEventKeys(boolean didChange){
        if(didChange) {
        	initAchievementEventKeys(false);
        }
        achievementMetadataKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
        achievementNamesKey = PlayerStateEvent.decodeString("");
    }
    static String achievementMetadataKey;
    static String contextType;
    static String achievementNamesKey;
    

    public AchievementEvent(String[] achievementNames, AchievementMetadata achievementMetadata, String transactionUuid, String apiName) {
        super(transactionUuid, apiName);
        this.addContextType(contextType);
        this.achievementNames = achievementNames;
        this.achievementMetadata = achievementMetadata;
    }

    @Override
    public JSONObject toJSONObject() {

        // ApiBase output first, then the names through the string-array helper, then the metadata
        // through the general helper.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addStringArrayToJson(jsonObject, achievementNamesKey, achievementNames);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, achievementMetadataKey, achievementMetadata);
        }
        return jsonObject;
    }
}
