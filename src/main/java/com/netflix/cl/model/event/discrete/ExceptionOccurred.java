/*
 * Records an exception event with a user-visible flag and an error text. Both are written on top
 * of DiscreteEvent's JSON, under keys set from PushNotificationDismissed.decryptString when the
 * class initializes.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent {
    private Boolean userVisible;
    private String error;

    /**
     * The implicit super() runs DiscreteEvent's constructor first, so its context type is added
     * before this one.
     */
    public ExceptionOccurred(Boolean userVisible, String error) {
        addContextType(exceptionOccurredContextType);
        this.userVisible = userVisible;
        this.error = error;
    }

    static String exceptionOccurredContextType;

    static String errorKey;

    static String userVisibleKey;

    static {
        initStrings10(false);
    }

    public static void initStrings10(boolean second) {
        if (second == true)
            initStrings10(false);

        exceptionOccurredContextType = PushNotificationDismissed
                .decryptString("");
        errorKey = PushNotificationDismissed.decryptString("");
        userVisibleKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();

        // userVisible is a boxed Boolean and may be null; it goes through the object helper, while
        // the error text uses the string helper.
        ExtCLUtils.addObjectToJson(json, userVisibleKey, userVisible);
        ExtCLUtils.addStringToJson(json, errorKey, error);
        return json;
    }
}
