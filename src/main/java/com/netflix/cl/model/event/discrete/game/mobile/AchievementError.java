/*
 * Achievement error event for the mobile client that has no payload of its own. The ten
 * constructor arguments go unchanged to AchievementErrorBase, and then the context type decoded by
 * initKeys at class load is added. Serialization is left entirely to the parent.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AchievementErrorBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * An error occurred during an achievement operation
 */
public class AchievementError extends AchievementErrorBase {

    static String contextType;

    static {
        initKeys(false);
    }

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AchievementError(AchievementActionType achievementActionType, Long achievementId, String participantId, String[] achievementIds, Long achievementSize,
                            Long mainJsonSize, String achievementSchemaVersion, ErrorType errorType, ErrorDetails errorDetails, String sessionId) {
        // Java requires the super call to come first, so the context type is added only after the
        // base class has finished its own setup.
        super(achievementActionType, achievementId, participantId, achievementIds, achievementSize, mainJsonSize, achievementSchemaVersion, errorType, errorDetails, sessionId);
        addContextType(contextType);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        return thisEvent;
    }
}
