/*
 * An exclusive context holding a device model string. The constructor passes its decoded type to
 * addContextType, and toJSONObject adds the model under a decoded key after the fields written by
 * the base class. Both strings come from Esn.decodeString when the class is initialized.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Device extends CLContext implements Exclusive {
    private String model;
    static String modelKey;
    static String deviceType;
    public Device(String model){
        addContextType(deviceType);
        this.model = model;
    }

    static{
        initDeviceKeys(false);
    }
    public static void initDeviceKeys(boolean bReInit){
        if(bReInit){
            initDeviceKeys(false);
        }
        deviceType = Esn.decodeString("");
        modelKey = Esn.decodeString("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, modelKey, model);
        return obj;
    }
}
