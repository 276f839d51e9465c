/*
 * Base class for tracked discrete actions that carry a command. The constructor passes tracking
 * info to DiscreteEventTracked, adds its context type and keeps the CommandValue. toJSONObject
 * then writes the command under commandKey, after the tracking info the parent writes.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class DiscreteAction extends DiscreteEventTracked
        implements Tracked {

    private CommandValue command;

    public DiscreteAction(CommandValue command, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(discreteActionContextType);
        // Stored as given; a null command reaches addObjectToJson unchanged.
        this.command = command;
    }

    static String discreteActionContextType;

    static String commandKey;

    static {
        initStrings9(false);
    }

    public static void initStrings9(boolean second) {
        if(second == true)
            initStrings9(false);

        discreteActionContextType = PushNotificationDismissed.decryptString("");
        commandKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        ExtCLUtils.addObjectToJson(json, commandKey, command);

        return json;
    }
}
