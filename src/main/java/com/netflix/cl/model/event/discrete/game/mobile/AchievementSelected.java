/*
 * Records that the user selected an achievement, along with the view and the command involved. It
 * has the same shape as AchievementNotificationSelected: the view and command are kept here and
 * the rest go to AchievementEvent. toJSONObject adds the view and then the command, under keys
 * that initKeys sets when the class loads.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An achievement was selected
 */
public class AchievementSelected extends AchievementEvent {
    static String commandKey;
    static String viewKey;
    static String contextType;

    static {
        initKeys(false);
    }

    private AppView view;
    private CommandValue command;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        // The assignment order here does not matter, because each key is decoded independently of
        // the others.
        viewKey = PlayerAccessCheckEnd.xorDecode("");
        contextType = PlayerAccessCheckEnd.xorDecode("");
        commandKey = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementSelected(AppView view, CommandValue command, String[] achievements, AchievementMetadata metadata, String achievementTitle, String participantId) {
        super(achievements, metadata, achievementTitle, participantId);
        addContextType(contextType);
        this.view = view;
        this.command = command;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, viewKey, view);
        ExtCLUtils.addObjectToJson(thisEvent, commandKey, command);
        return thisEvent;
    }
}
