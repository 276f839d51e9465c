/*
 * An exclusive context carrying the device's locale string. The static initializer decodes its
 * type tag and JSON key through Esn.decodeString, so both are set before any constructor runs. The
 * constructor hands the type to addContextType, and toJSONObject writes the locale after the base
 * fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceLocale extends CLContext implements Exclusive {
    private String deviceLocale;
    static String deviceLocaleKey;
    static String deviceLocaleType;

    public DeviceLocale(String deviceLocale) {
        addContextType(deviceLocaleType);
        this.deviceLocale = deviceLocale;
    }

    static {
        initDeviceLocaleKeys(false);
    }

    public static void initDeviceLocaleKeys(boolean bReInit) {
        if (bReInit) {
            initDeviceLocaleKeys(false);
        }
        deviceLocaleType = Esn.decodeString("");
        deviceLocaleKey = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, deviceLocaleKey, deviceLocale);
        return obj;
    }
}
