/*
 * Abstract exclusive base for connection contexts. Its constructor adds the shared connection
 * type, so each concrete subclass gets this type before its own. toJSONObject only passes the base
 * JSON through.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkConnection extends CLContext implements Exclusive {
   static String networkConnectionType;
    static{
        initNetworkConnectionType(false);
    }
    public NetworkConnection(){
        addContextType(networkConnectionType);
    }
    public static void initNetworkConnectionType(boolean bReInit){
        if(bReInit){
            initNetworkConnectionType(false);
        }
        networkConnectionType = Esn.decodeString("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
