/*
 * Models an event that reports the previous app crash: it adds its context type and writes the
 * stored error string under errorKey, after DiscreteEvent's fields.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LastAppCrashed extends DiscreteEvent {
    private String error;

    public LastAppCrashed(String error) {
        addContextType(lastAppCrashedContextType);
        this.error = error;
    }

    static String lastAppCrashedContextType;

    /**
     * A separate field from ExceptionOccurred.errorKey, though both are assigned through the same
     * decryptString helper.
     */
    static String errorKey;

    static {
        initStrings11(false);
    }

    public static void initStrings11(boolean second) {
        if(second == true)
            initStrings11(false);

        lastAppCrashedContextType = PushNotificationDismissed
                .decryptString("");
        errorKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, errorKey, error);
        return json;
    }
}
