/*
 * Abstract error event for achievement calls, built on ApiError. The constructor hands the attempt
 * count, duration, transaction id and error details up the chain, then records the achievement
 * action, retry count, response code and achievement names. Key names and the context type come
 * from PlayerStateEvent.decodeString in the static block, once per class load. toJSONObject writes
 * the parent's fields first and then these four, using the string and string-array helpers for the
 * text fields and the general helper for the others.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class AchievementErrorBase extends ApiError {

    private AchievementActionType achievementEvent;
    /**Retry count**/
    private Long retryCount;
    private String responseCode;
    /**
     * Kept by reference to the caller's array, so any change made to it before toJSONObject runs
     * is what gets written.
     */
    private String[] achievementNames;
    
    static {
        initAchievementErrorBaseKeys(false);
    }
    /**
     * Calling with true recurses once with false and then assigns the same five fields again, so
     * the result matches a call with false.
     */
    public static void initAchievementErrorBaseKeys(boolean didChange){
        if(didChange) {
        	initAchievementErrorBaseKeys(false);
        }
        achievementEventKey = PlayerStateEvent.decodeString("");
        achievementNamesKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
        retryCountKey = PlayerStateEvent.decodeString("");
        responseCodeKey = PlayerStateEvent.decodeString("");
    }
    static String achievementEventKey;
    static String achievementNamesKey;
    static String contextType;
    static String retryCountKey;
    static String responseCodeKey;

    

    public AchievementErrorBase(AchievementActionType achievementEvent, Long retryCount, String responseCode, String[] achievementNames, Long attemptNbr, Long durationMs, String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String errorName) {
        super(attemptNbr, durationMs, transactionUuid, errorType, errorDetails, errorName);
        // Added after ApiError and its ancestors have added theirs, so the tags run from root to
        // this class.
        this.addContextType(contextType);
        this.achievementEvent = achievementEvent;
        this.retryCount = retryCount;
        this.responseCode = responseCode;
        this.achievementNames = achievementNames;
    }

    @Override
    public JSONObject toJSONObject() {

        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, achievementEventKey, achievementEvent);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, retryCountKey, retryCount);
        }
        {
            // Because responseCode is a String, it goes through the string helper rather than the
            // object helper.
            ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, responseCode);
        }
        {
            ExtCLUtils.addStringArrayToJson(jsonObject, achievementNamesKey, achievementNames);
        }
        return jsonObject;
    }
}
