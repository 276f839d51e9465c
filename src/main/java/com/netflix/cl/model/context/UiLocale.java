/*
 * An exclusive context carrying the UI locale string, kept separate from DeviceLocale. Its type
 * tag and key come from Esn.decodeString when the class initializes. The constructor adds the
 * type, and toJSONObject writes the locale after the base fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UiLocale extends CLContext implements Exclusive {
    private String uiLocale;
    static String uiLocaleKey;
    static String uiLocaleType;

    public UiLocale(String uiLocale) {
        addContextType(uiLocaleType);
        this.uiLocale = uiLocale;
    }

    static {
        initUiLocaleKeys(false);
    }

    public static void initUiLocaleKeys(boolean bReInit) {
        if (bReInit) {
            initUiLocaleKeys(false);
        }
        uiLocaleType = Esn.decodeString("");
        uiLocaleKey = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, uiLocaleKey, uiLocale);
        return obj;
    }

}
