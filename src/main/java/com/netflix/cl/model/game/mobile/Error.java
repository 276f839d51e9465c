/*
 * Error details for mobile game events: the message, code, visibility flag and stack trace are
 * kept as given and written as JSON under four keys set when the class loads. Inside this package
 * the simple name Error refers to this class and shadows java.lang.Error, so code here that means
 * the platform type must give its full name.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.mobile.PlayerAccessCheckEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error that a mobile ErrorOccurred event carries.
 */
public class Error extends Data {
    private final String errorString;
    private final String code;
    /**
     * Boxed so visibility can be unknown: null omits the key, while false is written.
     */
    private final Boolean userVisible;
    private final String stackTrace;

    static String errorStringKey;
    static String codeKey;
    static String userVisibleKey;
    static String stackTraceKey;

    static {
        initKeys(false);
    }

    public Error(String errorString, String code, Boolean userVisible, String stackTrace) {
        this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.stackTrace = stackTrace;
    }

    /**
     * With true, the false pass runs first and all four keys are set again.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        errorStringKey = PlayerAccessCheckEnd.xorDecode("");
        codeKey = PlayerAccessCheckEnd.xorDecode("");
        userVisibleKey = PlayerAccessCheckEnd.xorDecode("");
        stackTraceKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, errorStringKey, errorString);
        ExtCLUtils.addStringToJson(json, codeKey, code);
        ExtCLUtils.addObjectToJson(json, userVisibleKey, userVisible);
        ExtCLUtils.addStringToJson(json, stackTraceKey, stackTrace);
        return json;
    }
}
