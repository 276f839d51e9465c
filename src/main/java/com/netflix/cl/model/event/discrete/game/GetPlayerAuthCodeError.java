/*
 * Error event for an auth-code request: the start and end times, transaction UUID, ErrorType,
 * ErrorDetails and session id all pass to ApiError, and then contextType17 is registered. No
 * fields are stored here, so toJSONObject returns ApiError's JSON as is.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class GetPlayerAuthCodeError extends ApiError {

    public GetPlayerAuthCodeError(Long startTime, Long endTime, String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId) {
        super(startTime, endTime, transactionUuid, errorType, errorDetails, gameplaySessionId);
        addContextType(contextType17);

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        return tempHolder;
    }

    static String contextType17;
    static {
        initConstants8(false);
    }

    public static void initConstants8(boolean reentry) {
        if (reentry) {
            initConstants8(false);
        }
        contextType17 = PlayerStateEvent.decodeString("");
    }
}
