/*
 * Abstract error event for API calls, built on ErrorOccurred rather than ApiBase. The transaction
 * id, error type, details and name go to ErrorOccurred, and this class keeps only the attempt
 * number and duration. AchievementErrorBase extends it, and toJSONObject writes both numbers after
 * the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class ApiError extends ErrorOccurred {

    private Long attemptNbr;
    private Long durationMs;
    
    static {
        initApiErrorKeys(false);
    }
    public static void initApiErrorKeys(boolean didChange){
        if(didChange) {
        	initApiErrorKeys(false);
        }
        attemptNbrKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
        durationMsKey = PlayerStateEvent.decodeString("");
    }
    static String attemptNbrKey;
    static String contextType;
    static String durationMsKey;
    

    /**
     * The last four arguments pass through to ErrorOccurred unchanged.
     */
    public ApiError(Long attemptNbr, Long durationMs, String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String errorName) {
        super(transactionUuid, errorType, errorDetails, errorName);
        this.addContextType(contextType);
        this.attemptNbr = attemptNbr;
        this.durationMs = durationMs;
    }

    @Override
    public JSONObject toJSONObject() {

        // The parent's output comes first, then the attempt number and the duration.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, attemptNbrKey, attemptNbr);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, durationMsKey, durationMs);
        }
        return jsonObject;
    }
}
