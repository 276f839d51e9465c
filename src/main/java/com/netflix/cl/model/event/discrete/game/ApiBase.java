/*
 * Abstract base for gameplay events about an API call. It passes the API name to GameplayEvent,
 * stores a transaction id, and adds that id to the JSON after the parent's fields. ApiStart,
 * ApiEnd, ApiRequestCached and the achievement event bases all build on it.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class ApiBase extends GameplayEvent {

    private String transactionUuid;
    
    static {
        initApiBaseKeys(false);
    }
    public static void initApiBaseKeys(boolean didChange){
        if(didChange) {
        	initApiBaseKeys(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        transactionUuidKey = PlayerStateEvent.decodeString("");
    }
    static String contextType;
    static String transactionUuidKey;
    

    /**
     * The uuid argument is stored as transactionUuid, and apiName goes only to GameplayEvent.
     */
    public ApiBase(String uuid, String apiName) {
        super(apiName);
        this.addContextType(contextType);
        this.transactionUuid = uuid;
    }

    @Override
    public JSONObject toJSONObject() {

        // The parent's fields are written first, then the transaction id through the string
        // helper.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addStringToJson(jsonObject, transactionUuidKey, transactionUuid);
        }
        return jsonObject;
    }
}
