/*
 * Records the outcome of a stat request as a gameplay event tied to a session. initKeys sets four
 * payload keys and a context type once, at class load. The constructor passes the session id up to
 * GameplayEvent, tags the context type, and stores the stat item, request type, retry count and
 * response code. toJSONObject then appends those four values to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Event sent when a stat request has completed.
 */
public class StatEventCompleted extends GameplayEvent {
    static String requestTypeKey;
    static String statItemKey;
    static String responseCodeKey;
    static String retryCountKey;
    static String contextType;

    static {
        // This runs before any constructor, so contextType is already set when the constructor
        // passes it to addContextType.
        initKeys(false);
    }

    private StatItem statItem;
    private StatsService requestType;
    private Long retryCount;
    private String responseCode;

    public static void initKeys(boolean repeat) {
        if (repeat)
            initKeys(false);
        requestTypeKey = PlayerStateEvent.decodeString("");
        retryCountKey = PlayerStateEvent.decodeString("");
        statItemKey = PlayerStateEvent.decodeString("");
        responseCodeKey = PlayerStateEvent.decodeString("");
        contextType = PlayerStateEvent.decodeString("");
    }

    public StatEventCompleted(StatItem statItem, StatsService requestType, Long retryCount, String responseCode, String sessionId) {
        super(sessionId);
        addContextType(contextType);
        this.statItem = statItem;
        this.requestType = requestType;
        this.retryCount = retryCount;
        this.responseCode = responseCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, statItemKey, statItem);
        ExtCLUtils.addObjectToJson(thisEvent, requestTypeKey, requestType);
        ExtCLUtils.addObjectToJson(thisEvent, retryCountKey, retryCount);
        // The response code is a String and goes through the string helper; the other three fields
        // go through the object helper.
        ExtCLUtils.addStringToJson(thisEvent, responseCodeKey, responseCode);
        return thisEvent;
    }

}
