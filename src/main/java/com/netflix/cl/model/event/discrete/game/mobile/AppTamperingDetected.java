/*
 * Reports tampering detected on the mobile client as a session-scoped gameplay event. The
 * constructor passes the session id to GameplayEvent, tags the context type, and stores the
 * tampering type and a details string. toJSONObject adds the type through the object helper and
 * the details through the string helper. initKeys sets the keys once at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.AppTamperingType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Tampering with the mobile client was detected.
 */
public class AppTamperingDetected extends GameplayEvent {
    static String appTamperingDetailsKey;
    static String contextType;
    static String appTamperingTypeKey;

    static {
        initKeys(false);
    }

    private AppTamperingType appTamperingType;
    private String appTamperingDetails;

    public static void initKeys(boolean repeat) {
        // A true argument makes the body run twice in a row, and the second pass assigns the same
        // three keys again.
        if (repeat)
            initKeys(false);
        appTamperingTypeKey = PlayerAccessCheckEnd.xorDecode("");
        appTamperingDetailsKey = PlayerAccessCheckEnd.xorDecode("");
        contextType = PlayerAccessCheckEnd.xorDecode("");
    }

    public AppTamperingDetected(AppTamperingType appTamperingType, String appTamperingDetails, String sessionId) {
        super(sessionId);
        addContextType(contextType);
        this.appTamperingType = appTamperingType;
        this.appTamperingDetails = appTamperingDetails;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject thisEvent = super.toJSONObject();
        ExtCLUtils.addObjectToJson(thisEvent, appTamperingTypeKey, appTamperingType);
        ExtCLUtils.addStringToJson(thisEvent, appTamperingDetailsKey, appTamperingDetails);
        return thisEvent;
    }
}
