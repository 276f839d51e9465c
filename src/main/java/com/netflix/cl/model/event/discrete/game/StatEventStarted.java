/*
 * Marks the start of a stat request as a session-scoped gameplay event. initKeys sets the two
 * payload keys and the context type at class load. The constructor tags the event and keeps the
 * stat item and request type, and toJSONObject adds both to the JSON built by GameplayEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event sent when a stat request is started.
 */
public class StatEventStarted extends GameplayEvent {
    static String contextType;
    static String requestTypeKey;
    static String statItemKey;

    static {
        initKeys(false);
    }

    private StatItem statItem;
    private StatsService requestType;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        requestTypeKey = PlayerStateEvent.decodeString("");
        statItemKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
    }

    public StatEventStarted(StatItem statItem, StatsService requestType, String sessionId) {
        super(sessionId);
        addContextType(contextType);
        this.statItem = statItem;
        this.requestType = requestType;
    }

    @Override
    public JSONObject toJSONObject() {
        // Parent fields are serialized first, then the two stat fields are added to that same
        // object.
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, statItemKey, statItem);
        ExtCLUtils.addObjectToJson(thisEvent, requestTypeKey, requestType);
        return thisEvent;
    }
}
