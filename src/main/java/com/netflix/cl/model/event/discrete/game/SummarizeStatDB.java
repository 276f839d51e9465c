/*
 * Gameplay event that carries a snapshot of local stat database records for one session. initKeys
 * sets the key and the context type when the class loads. The constructor tags the event and keeps
 * the record array, and toJSONObject appends that array to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Summarizes the state of the local stat database.
 */
public class SummarizeStatDB extends GameplayEvent {
    static String localDbStateKey;
    static String contextType;

    static {
        initKeys(false);
    }

    private StatDbRecord[] localDbState;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerStateEvent.decodeString("");
        localDbStateKey = PlayerStateEvent.decodeString("");
    }

    public SummarizeStatDB(StatDbRecord[] dbData, String sessionId) {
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
