/*
 * Achievement completion event for a delivery that was delayed; it adds no fields of its own. The
 * constructor forwards all seven arguments to AchievementEventCompletedBase and then tags its own
 * context type, which is read from a key decoded at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

/**
 * An achievement event whose delivery was delayed
 */
public class AchievementDelayedDelivery extends AchievementEventCompletedBase {
    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementDelayedDelivery(Long queueSize, String achievementTitle, String[] achievements, AchievementActionType actionType, AchievementMetadata metadata, String participantId, String sessionId) {
        super(queueSize, achievementTitle, achievements, actionType, metadata, participantId, sessionId);
        addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {
        // The override returns the parent's JSON unchanged, so the payload matches the base class
        // apart from the added context type.
        JSONObject thisEvent = super.toJSONObject();
        return thisEvent;
    }
}
