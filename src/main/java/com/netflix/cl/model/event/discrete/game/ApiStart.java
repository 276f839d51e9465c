package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

/**
 * Abstract event for the start of an API call. It stores nothing beyond ApiBase's transaction id
 * and API name and only adds its own context type.
 */
public abstract class ApiStart extends ApiBase {
    
    static {
        initApiStartKeys(false);
    }
    public static void initApiStartKeys(boolean didChange){
        if(didChange) {
        	initApiStartKeys(false);
        }
        contextType = PlayerStateEvent.decodeString("");
    }
    static String contextType;
    

    public ApiStart(String uuid, String apiName) {
        super(uuid, apiName);
        this.addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {

        // The output is ApiBase's, unchanged.
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
