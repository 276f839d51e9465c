/*
 * Marks logger start-up as a final discrete event that adds its context type and writes a fixed
 * logger version string under versionKey. Both strings are static and set from
 * PushNotificationDismissed.decryptString when the class initializes, so every instance reports
 * the same version.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONObject;

public final class LoggerInitialized extends DiscreteEvent {
    public LoggerInitialized()
    {
        super();
        addContextType(loggerInitializedContextType);
    }

    static String loggerInitializedContextType;

    static String versionKey;

    static String loggerVersion;

    static {
        initStrings13(false);
    }

    public static void initStrings13(boolean second) {
        if(second == true)
            initStrings13(false);

        loggerInitializedContextType = PushNotificationDismissed
                .decryptString("");
        loggerVersion = PushNotificationDismissed.decryptString("");
        versionKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject json = super.toJSONObject();

            // JSONObject.put declares JSONException; the catch below rethrows it unchanged through
            // sneakyThrow.
            json.put(versionKey, loggerVersion);
            return json;
        } catch (Throwable throwable) {
            // Catches Throwable, so runtime errors from the parent serialization also pass through
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
