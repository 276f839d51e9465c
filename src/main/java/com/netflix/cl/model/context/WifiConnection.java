/*
 * A wifi network connection context. The static field is declared after the constructor, but class
 * initialization sets it before any instance exists. The constructor therefore always sees the
 * decoded type, which is added after NetworkConnection's.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnection extends NetworkConnection  {
    public WifiConnection() {
        addContextType(wifiConnectionType);
    }
    static String wifiConnectionType;
    static {
        initWifiConnectionType(false);
    }

    public static void initWifiConnectionType(boolean bReInit) {
        if (bReInit) {
            initWifiConnectionType(false);
        }
        wifiConnectionType = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
