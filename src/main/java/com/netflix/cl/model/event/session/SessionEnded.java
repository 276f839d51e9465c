/*
 * An event that ends a session by recording that session's id, which is copied at construction so
 * this event keeps no reference to the Session object.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Logged when a session ends; names the session it ends.
 */
public class SessionEnded extends Event {

    static String sessionEndedContextType;
    static String sessionIdJsonKey;

    private final long sessionId;

    static {
        initSessionEndedStrings(false);
    }

    public SessionEnded(Session session) {
        addContextType(sessionEndedContextType);
        // A null session throws a NullPointerException here, so no SessionEnded can exist without
        // a session to name.
        this.sessionId = session.getId();
    }

    public long getSessionId() {
        return sessionId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // The id is a primitive long, so its boxed value is never null and the key is written
        // whenever both the key and the JSON object are non-null.
        ExtCLUtils.addObjectToJson(json, sessionIdJsonKey, sessionId);
        return json;
    }

    public static void initSessionEndedStrings(final boolean recursive) {
        if (recursive) {
            initSessionEndedStrings(false);
        }
        sessionEndedContextType = ValidateInput.decodeString("");
        sessionIdJsonKey = ValidateInput.decodeString("");
    }
}
