/*
 * A test entry point given as package, class and method names, written into the JSON under keys
 * that initKeys loads at class initialization.
 */
package com.netflix.cl.model.pft;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where in the source a test run starts.
 */
public class SourceCodeReference extends Data {
    private final String packageName;
    private final String className;
    private final String methodName;

    static String packageNameKey;
    static String classNameKey;
    static String methodNameKey;

    static {
        initKeys(false);
    }

    /**
     * No name is checked: a null one is left out of the JSON and the other two are still written.
     */
    public SourceCodeReference(String packageName, String className, String methodName) {
        this.packageName = packageName;
        this.className = className;
        this.methodName = methodName;
    }

    /**
     * With reinit true, the false pass runs first, so each key is assigned twice.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        packageNameKey = ValidateInput.decodeString("");
        classNameKey = ValidateInput.decodeString("");
        methodNameKey = ValidateInput.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, packageNameKey, packageName);
        ExtCLUtils.addStringToJson(json, classNameKey, className);
        // The keys are put in this order, but JSONObject does not guarantee key order in its
        // output.
        ExtCLUtils.addStringToJson(json, methodNameKey, methodName);
        return json;
    }
}
