/*
 * Gameplay event that carries the local cloud save database records, as CloudSaveDbRecord values,
 * for one session. Keys are decoded once at class load. The constructor tags the context type and
 * stores the array, which toJSONObject writes under localDbStateKey.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.CloudSaveDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Summarizes the state of the local cloud save database.
 */
public class SummarizeZenvaDexDB extends GameplayEvent {
    static String localDbStateKey;
    static String contextType;

    static {
        initKeys(false);
    }

    private CloudSaveDbRecord[] localDbState;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        // The key is assigned before the context type here, which is the reverse of
        // SummarizeStatDB. The order has no effect because neither assignment reads the other.
        localDbStateKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
    }

    public SummarizeZenvaDexDB(CloudSaveDbRecord[] dbData, String sessionId) {
        super(sessionId);
        addContextType(contextType);
        this.localDbState = dbData;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, localDbStateKey, localDbState);
        return thisEvent;
    }
}
