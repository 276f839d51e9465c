/*
 * Request to show an achievement notification, recording where the request came from. The
 * constructor passes the base achievement fields and the session id to AchievementEventBase, tags
 * the context type and keeps the notification source. toJSONObject adds that source under
 * notificationSourceKey. initKeys sets the key and the context type at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Request to show an achievement notification to the user
 */
public class AchievementShowNotification extends AchievementEventBase {
    static String contextType;
    static String notificationSourceKey;

    static {
        initKeys(false);
    }

    private NotificationSource notficationSource;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        notificationSourceKey = PlayerAccessCheckEnd.xorDecode("");
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementShowNotification(NotificationSource notficationSource, String[] achievements, AchievementActionType actionType, AchievementMetadata metadata, String participantId, String sessionId) {
        super(achievements, actionType, metadata, participantId, sessionId);
        addContextType(contextType);
        this.notficationSource = notficationSource;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        // The source is serialized with the object helper, after the base fields that
        // AchievementEventBase has already written.
        ExtCLUtils.addObjectToJson(thisEvent, notificationSourceKey, notficationSource);
        return thisEvent;
    }
}
