package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SavePlayerHandleEnd extends ApiEnd {

    static String handleKey;
    static String contextTypeKey;
    static String autoGenHandlesKey;

    private String handle;
    /**
     * The constructor assigns the caller's array itself, so later changes by the caller show up
     * when the event is serialized.
     */
    private String[] autoGenHandlesServed;

    static {
        initSavePlayerHandleEndKeys(false);
    }

    public SavePlayerHandleEnd(
      String handle,
      String[] autoGenHandlesServed,
      String requestId,
      Boolean success,
      Long complete,
      String traceId, Long serviceTimeMs, String sessionId, String OAClientVersion) {
        super(requestId, success, complete, traceId, serviceTimeMs, sessionId, OAClientVersion);
        addContextType(contextTypeKey);
        this.handle = handle;
        this.autoGenHandlesServed = autoGenHandlesServed;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSavePlayerHandleEndKeys(boolean def) {
        if(def) initSavePlayerHandleEndKeys(false);

        // Initialize fields

        handleKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
        autoGenHandlesKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addStringToJson(tmp, handleKey, handle);
        // The array goes in through addStringArrayToJson under autoGenHandlesKey, separately from
        // the single handle.
        ExtCLUtils.addStringArrayToJson(tmp, autoGenHandlesKey, autoGenHandlesServed);
        return tmp;
    }
}
