/*
 * Abstract gameplay event that carries a snapshot of local achievement cache records. Subclasses
 * supply the record array and the session id through the constructor. Keys come from initKeys at
 * class load, and toJSONObject adds the array under localCacheStateKey.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Summarizes the state of the local achievement cache.
 */
public abstract class SummarizeAchievementDB extends GameplayEvent {
    static String contextType;
    static String localCacheStateKey;

    static {
        initKeys(false);
    }

    private AchievementDbRecord[] localCacheState;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerStateEvent.decodeString("");
        localCacheStateKey = PlayerStateEvent.decodeString("");
    }

    public SummarizeAchievementDB(AchievementDbRecord [] localCacheState, String sessionId) {
        super(sessionId);
        addContextType(contextType);
        // The array reference is stored as given, so changes made to that array before
        // serialization show up in the JSON.
        this.localCacheState = localCacheState;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, localCacheStateKey, localCacheState);
        return thisEvent;
    }
}
