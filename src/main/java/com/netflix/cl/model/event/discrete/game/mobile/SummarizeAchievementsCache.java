package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.SummarizeAchievementDB;
import com.netflix.cl.model.game.AchievementDbRecord;

import org.json.JSONObject;

public class SummarizeAchievementsCache extends SummarizeAchievementDB {

    static String contextTypeKey;

    static {
        initSummarizeAchievementsCacheKeys(false);
    }

    /**
     * The records array goes to SummarizeAchievementDB unchanged, and this constructor then adds
     * only the context type.
     */
    public SummarizeAchievementsCache(AchievementDbRecord[] calculatedStatuses, String requestId) {
        super(calculatedStatuses, requestId);
        addContextType(contextTypeKey);
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSummarizeAchievementsCacheKeys(boolean def) {
        if(def) initSummarizeAchievementsCacheKeys(false);

        // Initialize fields

        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
