/*
 * Defines a heartbeat discrete event that adds only its own context type, so its JSON is exactly
 * what DiscreteEvent produces.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

public class AppHeartbeat extends DiscreteEvent {

    public AppHeartbeat() {
        super();

        addContextType(appHeartbeatContextType);
    }

    static String appHeartbeatContextType;

    static {
        initStrings3(false);
    }

    public static void initStrings3(boolean second) {
        if (second == true)
            initStrings3(false);

        // The context type comes from PushNotificationDismissed.decryptString while the class
        // initializes.
        appHeartbeatContextType = PushNotificationDismissed
                .decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        return json;
    }
}
