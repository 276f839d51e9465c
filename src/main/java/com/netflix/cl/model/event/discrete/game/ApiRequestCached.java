/*
 * Abstract event for an API request answered from cache. It adds only its own context type to what
 * ApiBase records and leaves the JSON output unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public abstract class ApiRequestCached extends ApiBase {
    
    static {
        initApiRequestCachedKeys(false);
    }
    public static void initApiRequestCachedKeys(boolean didChange){
        if(didChange) {
        	initApiRequestCachedKeys(false);
        }
        contextType = PlayerStateEvent.decodeString("");
    }
    static String contextType;
    

    public ApiRequestCached(String uuid, String apiName) {
        super(uuid, apiName);
        // Added after ApiBase's context type.
        this.addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {

        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
