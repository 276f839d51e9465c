package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Abstract event for the end of an API call, built on ApiBase. It records an error string, an
 * error code, whether the result was cached, the attempt number and the duration in milliseconds.
 * The constructor passes the uuid and API name up, then stores these five values and adds its
 * context type after ApiBase's. The static block fills all six names through
 * PlayerStateEvent.decodeString before any instance exists.
 */
public abstract class ApiEnd extends ApiBase {

    private String errorString;
    private Boolean wasCached;
    private Long attemptNbr;
    private String errorCode;
    private Long durationMs;
    
    static {
        initApiEndKeys(false);
    }
    public static void initApiEndKeys(boolean didChange){
        if(didChange) {
        	initApiEndKeys(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        attemptNbrKey = PlayerStateEvent.decodeString("");
        durationMsKey = PlayerStateEvent.decodeString("");
        wasCachedKey = PlayerStateEvent.decodeString("");
        errorStringKey = PlayerStateEvent.decodeString("");
        errorCodeKey = PlayerStateEvent.decodeString("");
    }
    static String contextType;
    static String attemptNbrKey;
    static String errorStringKey;
    static String wasCachedKey;
    static String errorCodeKey;
    static String durationMsKey;

    

    /**
     * The five end-of-call values come first, and uuid and apiName trail them for ApiBase.
     */
    public ApiEnd(String errorString, Boolean wasCached, Long attemptNbr, String errorCode, Long durationMs, String uuid, String apiName) {
        super(uuid, apiName);
        this.addContextType(contextType);
        this.errorString = errorString;
        this.wasCached = wasCached;
        this.attemptNbr = attemptNbr;
        this.errorCode = errorCode;
        this.durationMs = durationMs;
    }

    @Override
    public JSONObject toJSONObject() {

        // The parent's fields are written first. Text fields go through the string helper and the
        // boxed values through the general helper, in the order errorString, wasCached,
        // attemptNbr, errorCode, durationMs.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addStringToJson(jsonObject, errorStringKey, errorString);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, wasCachedKey, wasCached);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, attemptNbrKey, attemptNbr);
        }
        {
            ExtCLUtils.addStringToJson(jsonObject, errorCodeKey, errorCode);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, durationMsKey, durationMs);
        }
        return jsonObject;
    }
}
