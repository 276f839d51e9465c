/*
 * Read receipt for a completed achievement event, with no fields beyond those of
 * AchievementEventCompletedBase. The constructor forwards its seven arguments unchanged and then
 * adds the context type decoded once at class load. toJSONObject returns the parent's JSON as it
 * is.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

/**
 * Read receipt for a completed achievement event
 */
public class AchievementReadReceipt extends AchievementEventCompletedBase {
    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        // With no fields of its own, this class differs from AchievementDelayedDelivery only in
        // the context type assigned here.
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementReadReceipt(Long queueSize, String achievementTitle, String[] achievements, AchievementActionType actionType, AchievementMetadata metadata, String participantId, String sessionId) {
        super(queueSize, achievementTitle, achievements, actionType, metadata, participantId, sessionId);
        addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        return thisEvent;
    }
}
