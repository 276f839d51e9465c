/*
 * Marks the start of achievement event processing without adding fields of its own. The
 * constructor hands the achievements, action type, metadata, participant id and session id to
 * AchievementEventBase. It then adds the context type that initKeys set at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

/**
 * Achievement event processing has started
 */
public class AchievementEventStart extends AchievementEventBase {
    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementEventStart(String[] achievements, AchievementActionType actionType, AchievementMetadata metadata, String participantId, String sessionId) {
        super(achievements, actionType, metadata, participantId, sessionId);
        addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        return thisEvent;
    }
}
