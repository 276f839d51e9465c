/*
 * Models a debug event that carries free-form JSON. toJSONObject gathers data and any additional
 * properties into a separate object, then stores that object's text, not the object itself, under
 * propertiesKey. Checked exceptions from the JSON calls are rethrown unchanged through
 * sneakyThrow, so the method needs no throws clause.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DebugEvent extends DiscreteEvent {
    private Map<String, Object> additionalProperties;
    private JSONObject data;

    public DebugEvent(JSONObject data) {
        // Each event starts with its own empty map.
        this.additionalProperties = new HashMap<String, Object>();

        addContextType(debugEventContextType);

        this.data = data;
    }

    static String debugEventContextType;

    static String dataKey;

    static String propertiesKey;

    static {
        initStrings7(false);
    }

    public static void initStrings7(boolean second) {
        if(second == true)
            initStrings7(false);

        debugEventContextType = PushNotificationDismissed.decryptString("");
        dataKey = PushNotificationDismissed.decryptString("");
        propertiesKey = PushNotificationDismissed.decryptString("");
    }

    @Override
    public JSONObject toJSONObject() {
        try {
            JSONObject json = super.toJSONObject();

            JSONObject properties = new JSONObject();
            // A null data leaves the data key out, but the properties text is still written.
            if (data != null) {
                properties.put(dataKey, data);
            }

            for (Map.Entry<String, Object> entry : additionalProperties.entrySet()) {
                ExtCLUtils.addObjectToJson(properties, entry.getKey(),
                        entry.getValue());
            }
            // Turned into text here, so readers see one string field instead of nested JSON.
            String propertiesString = properties.toString();
            json.put(propertiesKey, propertiesString);

            return json;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // without a declaration; the method never returns, and its return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
