/*
 * Marks the end of achievement event processing and records whether it happened offline. The
 * constructor passes the shared completion fields to AchievementEventCompletedBase, tags the
 * context type and keeps the offline flag. toJSONObject appends that flag under isOfflineKey, and
 * initKeys sets both keys when the class loads.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Achievement event processing complete
  */
public class AchievementEventEnd extends AchievementEventCompletedBase {
    static String isOfflineKey;
    static String contextType;

    static {
        initKeys(false);
    }

    /**
     * This is a boxed Boolean, so a caller can pass null as well as true or false.
     */
    private Boolean isOffline;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerAccessCheckEnd.xorDecode("");
        isOfflineKey = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementEventEnd(Boolean isOffline, Long queueSize, String achievementTitle, String[] achievements, AchievementActionType actionType, AchievementMetadata metadata, String participantId, String sessionId) {
        super(queueSize, achievementTitle, achievements, actionType, metadata, participantId, sessionId);
        addContextType(contextType);
        this.isOffline = isOffline;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, isOfflineKey, isOffline);
        return thisEvent;
    }
}
