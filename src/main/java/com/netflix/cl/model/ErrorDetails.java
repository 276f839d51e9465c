package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ErrorDetails provides details about a particular error, serialized into a JSON object.
 */
public class ErrorDetails extends Data {

    /** A string indicating the error message encountered. */
    private String errorString;

    /** An error code for the error encountered. */
    private String code;

    /** A Boolean value indicating whether this error is displayed to the user. */
    private Boolean userVisible;

    /** The stack trace of the error. */
    private String stackTrace;

    /** An array of Strings, each of which represents a step leading up to the error. */
    private String[] breadcrumbs;
	
    // JSON keys, set by initKeys()
    static String errorStringKey;

    static String codeKey;

    static String userVisibleKey;

    static String stackTraceKey;
	
    static String breadcrumbsKey;
    
    static {
        initKeys(false);
    }

    public ErrorDetails(String errorString, String code, Boolean userVisible, String stackTrace, String [] breadcrumbs) {
        this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.stackTrace = stackTrace;
        this.breadcrumbs = breadcrumbs;
    }

    public static void initKeys(boolean defaultComponent) {
    	if(defaultComponent)
    		initKeys(false);

    	errorStringKey = TimingEvent.decodeString("");

    	userVisibleKey = TimingEvent.decodeString("");
        
    	codeKey = TimingEvent.decodeString("");

    	stackTraceKey = TimingEvent.decodeString("");

    	breadcrumbsKey = TimingEvent.decodeString("");

    }

    @Override
    public JSONObject toJSONObject() throws JSONException{

        JSONObject retval = super.toJSONObject();

        String errorStringToAdd = errorString;
    	ExtCLUtils.addStringToJson(retval, errorStringKey, errorStringToAdd);
        
    	String codeToAdd = code;
		ExtCLUtils.addStringToJson(retval, codeKey, codeToAdd);
    	
    	Boolean userVisibleToAdd = userVisible;
    	ExtCLUtils.addObjectToJson(retval, userVisibleKey, userVisibleToAdd);
    	
		String stackTraceToAdd = stackTrace;
    	ExtCLUtils.addStringToJson(retval, stackTraceKey, stackTraceToAdd);
    	
		String[] breadcrumbsToAdd = breadcrumbs;
    	ExtCLUtils.addStringArrayToJson(retval, breadcrumbsKey, breadcrumbsToAdd);

        return retval;
    }
}
