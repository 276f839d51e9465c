/*
 * Records that an achievement notification was shown, together with the app view it appeared in.
 * The constructor passes the achievements, metadata, title and participant id to AchievementEvent,
 * tags the context type and keeps the view. toJSONObject adds the view under viewKey.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An achievement notification is being shown to the user
 */
public class AchievementNotificationShown extends AchievementEvent {
    static String viewKey;
    static String contextType;

    static {
        initKeys(false);
    }

    private AppView view;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        // The context type and the view key are both produced here at class load, before any
        // instance is created.
        contextType = PlayerAccessCheckEnd.xorDecode("");
        viewKey = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementNotificationShown(AppView view, String[] achievements, AchievementMetadata metadata, String achievementTitle, String participantId) {
        super(achievements, metadata, achievementTitle, participantId);
        addContextType(contextType);
        this.view = view;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, viewKey, view);
        return thisEvent;
    }
}
