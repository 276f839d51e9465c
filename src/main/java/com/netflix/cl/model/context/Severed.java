/*
 * Abstract exclusive context whose constructor adds the severed type tag, so any subclass gets it
 * ahead of its own tag. It holds no fields and serializes only what CLContext writes.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Severed extends CLContext implements Exclusive {
    static String severedType;
    public Severed(){
        addContextType(severedType);
    }
    static{
        initSeveredType(false);
    }

    public static void initSeveredType(boolean bReInit){
        if(bReInit){
            initSeveredType(false);
        }
        severedType = Esn.decodeString("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        return obj;
    }
}
