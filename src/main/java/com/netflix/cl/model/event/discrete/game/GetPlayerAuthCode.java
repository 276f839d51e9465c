/*
 * Event for an auth-code request that forwards the transaction UUID and session id to ApiStart and
 * then registers contextType15. toJSONObject adds nothing, so the JSON is exactly what ApiStart
 * produces.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCode extends ApiStart {

    public GetPlayerAuthCode(String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(contextType15);

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        return tempHolder;
    }

    static String contextType15;
    static {
        initConstants6(false);
    }

    public static void initConstants6(boolean reentry) {
        if (reentry) {
            initConstants6(false);
        }
        contextType15 = PlayerStateEvent.decodeString("");
    }
}
