/*
 * Holds the argument block of a timing event and turns it into JSON. Five scalar fields go
 * straight into the object returned by Data.toJSONObject. The data object and the
 * additionalProperties entries are gathered in a separate container, which is stored as a JSON
 * text string rather than as a nested object. The static initializer decodes the keys through
 * TimingEvent.decodeString. That call also initializes TimingEvent and builds its shared table if
 * needed.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEventArgs extends Data
{
    private NetlixAppState appState;
    private String statusMsg;
    private Boolean cached;
    private AppView navigationLevel;
    private NetflixTraceStatus status;
    private JSONObject data;
    /**
     * Starts empty in the constructor. On serialization each entry is copied into the properties
     * container, with its key cast to String.
     */
    private Map<String, Object> additionalProperties;
    static String propertiesKey;
    static String appStateKey;
    static String dataKey;
    static String navigationLevelKey;
    static String statusKey;
    static String cachedKey;
    static String statusMsgKey;

    public TimingEventArgs(NetlixAppState appState, String statusMsg, Boolean cached, AppView navigationLevel, NetflixTraceStatus status, JSONObject data) {
        this.additionalProperties = new HashMap<String, Object>();
        this.appState = appState;
        this.statusMsg = statusMsg;
        this.cached = cached;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.data = data;
    }
    static{
        initTimingEventArgsKeys(false);
    }
    public static void initTimingEventArgsKeys(boolean bReInit){
        if(bReInit){
            initTimingEventArgsKeys(false);
        }
        cachedKey = TimingEvent.decodeString("");
        statusMsgKey = TimingEvent.decodeString("");
        navigationLevelKey = TimingEvent.decodeString("");
        statusKey = TimingEvent.decodeString("");
        dataKey = TimingEvent.decodeString("");
        propertiesKey = TimingEvent.decodeString("");
        appStateKey = TimingEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, appStateKey, appState);
        ExtCLUtils.addStringToJson(obj, statusMsgKey, statusMsg);
        ExtCLUtils.addObjectToJson(obj, cachedKey, cached);
        ExtCLUtils.addObjectToJson(obj, navigationLevelKey, navigationLevel);
        ExtCLUtils.addObjectToJson(obj, statusKey, status);
        JSONObject propertiesContainer = new JSONObject();
        // A null data leaves no dataKey entry in the container.
        if (data != null)
            propertiesContainer.put(dataKey, data);

        for (Object o : additionalProperties.entrySet()) {
            Map.Entry pairs = (Map.Entry) o;
            ExtCLUtils.addObjectToJson(propertiesContainer, (String) pairs.getKey(), pairs.getValue());
        }
        // The container is turned into text first, so the receiver gets the properties as a string
        // value. With no data and no extra entries this is the text of an empty object, {}.
        String str = propertiesContainer.toString();
        obj.put(propertiesKey, str);
        return obj;
    }
}
