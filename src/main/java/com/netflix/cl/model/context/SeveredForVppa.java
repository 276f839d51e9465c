/*
 * A concrete severed context. Construction adds the severed tag through Severed and then its own
 * decoded tag. Serialization adds nothing to the base JSON.
 */
package com.netflix.cl.model.context;

import org.json.JSONException;
import org.json.JSONObject;

public class SeveredForVppa extends Severed {
    static String severedForVppaType;
    public SeveredForVppa(){
        addContextType(severedForVppaType);
    }
    static{
        initSeveredForVppaType(false);
    }
    public static void initSeveredForVppaType(boolean bReInit){
        if(bReInit){
            initSeveredForVppaType(false);
        }
        severedForVppaType = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }

}
