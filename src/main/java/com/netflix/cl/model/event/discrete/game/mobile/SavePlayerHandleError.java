package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class SavePlayerHandleError extends ApiError {

    static String contextTypeKey;

    static {
        initSavePlayerHandleErrorKeys(false);
    }

    public SavePlayerHandleError(
      Long timestamp,
      Long completeWithErrorMs,
      String requestId,
      ErrorType errorType,
      ErrorDetails errorDetails,
      String traceId) {
        super(timestamp, completeWithErrorMs, requestId, errorType, errorDetails, traceId);
        addContextType(contextTypeKey);
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSavePlayerHandleErrorKeys(boolean def) {
        // With true, this recurses once with false and then reassigns the key, leaving it
        // unchanged.
        if(def) initSavePlayerHandleErrorKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
