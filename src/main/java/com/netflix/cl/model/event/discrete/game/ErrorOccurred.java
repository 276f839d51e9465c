/*
 * Gameplay event reporting an error with a transaction UUID, an ErrorType and ErrorDetails, on top
 * of the session id handled by GameplayEvent. GameplayEvent's constructor runs first, registering
 * its context type and storing the session id, and then contextType3 is registered, so the event
 * holds both context types in that order. toJSONObject likewise builds GameplayEvent's JSON first
 * and then adds the three error fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ErrorOccurred extends GameplayEvent {
    private String transactionUuid;
    private ErrorType errorType;
    private ErrorDetails errorDetails;
    public ErrorOccurred(String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType3);
        this.transactionUuid = transactionUuid;
        this.errorType = errorType;
        this.errorDetails = errorDetails;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, transactionUuidKey, transactionUuid);
        ExtCLUtils.addObjectToJson(tempHolder, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(tempHolder, errorDetailsKey, errorDetails);
        return tempHolder;
    }

    static String transactionUuidKey;
    static String errorDetailsKey;
    /**
     * Named apart from GameplayEvent's contextType, so that field is not hidden inside this class.
     */
    static String contextType3;
    static String errorTypeKey;
    static {
        initConstants2(false);
    }

    public static void initConstants2(boolean reentry) {
        if (reentry) {
            initConstants2(false);
        }
        contextType3 = PlayerStateEvent.decodeString("");
        errorDetailsKey = PlayerStateEvent.decodeString("");
        errorTypeKey = PlayerStateEvent.decodeString("");
        transactionUuidKey = PlayerStateEvent.decodeString("");
    }
}
