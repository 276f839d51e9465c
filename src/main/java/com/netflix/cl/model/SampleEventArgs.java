/*
 * Serializes one recorded sample into JSON on top of what the Data superclass already writes. The
 * constructor stores the sample's parts, and a static block fills the JSON key names through
 * initKeys when the class loads. toJSONObject then writes each field under its key through the
 * ExtCLUtils helpers. The data object and the additionalProperties map are not written as nested
 * objects but gathered into one properties object, whose string form is stored under
 * propertiesKey.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data class describing a recorded sample, serialized into a JSON object.
 */
public class SampleEventArgs extends Data {
    private NetlixAppState appState;                   //!< App state recorded.
    private JSONObject histograms; 					   //!< Aggregated histograms recorded.
    private String statusMsg;                  	       //!< Human friendly status message.
    private JSONObject stats;                          //!< The recorded stats.
    private Boolean cached;                            //!< True if the data reported is recycled from a previous sample.
    private JSONObject samples;                        //!< Recorded samples.
    private AppView navigationLevel;                   //!< Navigation view level when sample was recorded.
    private NetflixTraceStatus status;                 //!< The current status of the trace.
    private JSONObject data;                                 //!< Data object, serialized inside the properties string.
    /**
     * Extra entries copied into the nested properties object during serialization, next to data;
     * each instance starts with an empty map.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();
    
    // JSON keys, set by initKeys()
    static String propertiesKey;

    static String appStateKey;

    static String statsKey;

    static String dataKey;

    static String cachedKey;

    static String navigationLevelKey;

    static String statusMsgKey;

    static String histogramsKey;

    static String samplesKey;
    
    static String statusKey;
    
    static {
        // Runs once at class load so every static key is assigned before any toJSONObject call
        // reads it.
        initKeys(false);
    }

    public SampleEventArgs (NetlixAppState appState, JSONObject histograms, String statusMsg, JSONObject stats, Boolean cached, JSONObject samples, AppView navigationLevel, NetflixTraceStatus status, JSONObject data){
        this.appState = appState;
        this.histograms = histograms;
        this.statusMsg = statusMsg;
        this.stats = stats;
        this.cached = cached;
        this.samples = samples;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.data = data;
    }
    /**
     * Assigns each JSON key from TimingEvent.decodeString; the keys are static, so calling this
     * again changes the keys for all instances.
     */
    public static void initKeys(boolean defaultComponent) {
    	if(defaultComponent)
    		initKeys(false);
    	
    	propertiesKey = TimingEvent.decodeString(""); 
    			
    	appStateKey = TimingEvent.decodeString("");
    	
    	statsKey = TimingEvent.decodeString("");
    	
    	dataKey = TimingEvent.decodeString("");
        
    	cachedKey = TimingEvent.decodeString("");
        
    	navigationLevelKey = TimingEvent.decodeString("");
    	
    	statusMsgKey = TimingEvent.decodeString("");
    	
    	histogramsKey = TimingEvent.decodeString("");
    	
    	samplesKey = TimingEvent.decodeString("");
    	
    	statusKey = TimingEvent.decodeString("");    	

    }
    @Override
    public JSONObject toJSONObject() throws JSONException{
        // Starts from the superclass's JSON so its base fields stay and this class's fields are
        // added to the same object.
        JSONObject retval = super.toJSONObject();
        
        NetlixAppState appStateToAdd = appState;
    	ExtCLUtils.addObjectToJson(retval, appStateKey, appStateToAdd);
        
    	JSONObject histogramsToAdd = histograms;
    	// JSONObject fields go through addJsonToJson, strings through addStringToJson, and the
    	// remaining object values through addObjectToJson.
    	ExtCLUtils.addJsonToJson(retval, histogramsKey, histogramsToAdd);
        
    	String statusMsgToAdd = statusMsg;
    	ExtCLUtils.addStringToJson(retval, statusMsgKey, statusMsgToAdd);
        
		JSONObject statsToAdd = stats;
    	ExtCLUtils.addJsonToJson(retval, statsKey, statsToAdd);
    	
        Boolean cachedToAdd = cached;
    	ExtCLUtils.addObjectToJson(retval, cachedKey, cachedToAdd);
    	
    	JSONObject samplesToAdd = samples;
    	ExtCLUtils.addJsonToJson(retval, samplesKey, samplesToAdd);
    	
    	AppView navigationLevelToAdd = navigationLevel;
    	ExtCLUtils.addObjectToJson(retval, navigationLevelKey, navigationLevelToAdd);
        
    	NetflixTraceStatus Status = status;
    	ExtCLUtils.addObjectToJson(retval, statusKey, Status);

        // data and additional properties are nested and stored as a JSON string
        JSONObject properties = new JSONObject();
        JSONObject data = this.data;
        // A null data adds no dataKey entry; with no data and no extra entries the properties
        // string is {}.
        if (data != null) {
            properties.put(dataKey, data);
        }
        for (Map.Entry<String, Object> entry : additionalProperties.entrySet())
		{
			Object unknownProperty = entry.getValue();
			// Each extra entry is written under its own map key inside properties, not at the top
			// level of retval.
			ExtCLUtils.addObjectToJson(properties, entry.getKey(), unknownProperty);
		}
        String propertiesJString = properties.toString();
        
        // Stored as a string rather than a nested object, so a reader must parse this value again
        // to reach data.
        retval.put(propertiesKey, propertiesJString);

		return retval;
    }
}
