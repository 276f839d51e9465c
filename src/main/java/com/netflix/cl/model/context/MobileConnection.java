/*
 * A network connection context of the mobile kind. Construction first runs NetworkConnection,
 * which adds the general connection type, and then adds the mobile type. Serialization adds
 * nothing beyond the base fields.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileConnection extends NetworkConnection {
    static String mobileConnectionType;
    public MobileConnection(){
        addContextType(mobileConnectionType);
    }
    static{
        initMobileConnectionType(false);
    }
    public static void initMobileConnectionType(boolean bReInit){
        if(bReInit){
            initMobileConnectionType(false);
        }
        mobileConnectionType= Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
