/*
 * Completion event for an auth-code request: all seven arguments go straight to ApiEnd, and then
 * contextType16 is registered. toJSONObject adds no fields of its own, so the output equals
 * ApiEnd's JSON, and this class differs only by the extra context type.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCodeEnd extends ApiEnd {

    public GetPlayerAuthCodeEnd(String transactionUuid, Boolean succeeded, Long successDuration, String responseCode, Long startTime, String clientId, String requestId) {
        super(transactionUuid, succeeded, successDuration, responseCode, startTime, clientId, requestId);
        addContextType(contextType16);

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        return tempHolder;
    }

    static String contextType16;
    static {
        initConstants7(false);
    }

    public static void initConstants7(boolean reentry) {
        if (reentry) {
            initConstants7(false);
        }
        contextType16 = PlayerStateEvent.decodeString("");
    }
}
