package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ServePlayerAutoGenHandle extends GameplayEvent {

    static String handleKey;
    static String contextTypeKey;

    private String handle;

    static {
        initServePlayerAutoGenHandleKeys(false);
    }

    /**
     * This passes only the request id to GameplayEvent and stores the handle as given.
     */
    public ServePlayerAutoGenHandle(String handle, String requestId) {
        super(requestId);
        addContextType(contextTypeKey);
        this.handle = handle;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initServePlayerAutoGenHandleKeys(boolean def) {
        if(def) initServePlayerAutoGenHandleKeys(false);

        // Initialize fields

        handleKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addStringToJson(tmp, handleKey, handle);
        return tmp;
    }
}
