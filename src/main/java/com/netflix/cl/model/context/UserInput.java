/*
 * Abstract exclusive base for user-input contexts, holding a confidence value. Its constructor
 * adds the user-input type before a subclass constructor such as DeepLinkInput adds its own.
 * toJSONObject writes the confidence after the CLContext fields, for subclasses to extend.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserInput extends CLContext implements Exclusive {
    private Double confidence;
    static String confidenceKey;
    static String userInputType;
    public UserInput(Double confidence){
        addContextType(userInputType);
        this.confidence = confidence;
    }
    static{
        initUserInputKeys(false);
    }
    public static void initUserInputKeys(boolean bReInit){
        if(bReInit){
            initUserInputKeys(false);
        }
        confidenceKey = Esn.decodeString("");
        userInputType = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, confidenceKey, confidence);
        return obj;
    }
}
