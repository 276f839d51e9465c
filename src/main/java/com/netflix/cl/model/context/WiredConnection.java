/*
 * A wired network connection context. Construction adds the general connection type via
 * NetworkConnection, then the wired type decoded at class initialization. Serialization passes the
 * base JSON through unchanged.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class WiredConnection extends NetworkConnection {
    public WiredConnection(){
        addContextType(wiredConnectionType);
    }
    static String wiredConnectionType;
    static{
        initWiredConnectionType(false);
    }
    public static void initWiredConnectionType(boolean bReInit){
        if(bReInit){
            initWiredConnectionType(false);
        }
        wiredConnectionType = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
