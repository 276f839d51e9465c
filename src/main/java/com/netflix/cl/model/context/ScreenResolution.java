/*
 * An exclusive context holding a screen width and height as boxed Long values. The type tag and
 * both keys are decoded through Esn.decodeString when the class loads. The constructor adds the
 * type, and toJSONObject writes width and then height after the CLContext fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenResolution extends CLContext implements Exclusive {

    private Long width;
    private Long height;
    static String heightKey;
    static String widthKey;
    static String screenResolutionType;
    public ScreenResolution(Long width, Long height){
        addContextType(screenResolutionType);
        this.width = width;
        this.height = height;
    }
    static{
        initScreenResolutionKeys(false);
    }
    public static void initScreenResolutionKeys(boolean bReInit){
        if(bReInit){
            initScreenResolutionKeys(false);
        }
        screenResolutionType = Esn.decodeString("");
        heightKey = Esn.decodeString("");
        widthKey = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        // Width is added before height, the reverse of the order in which their keys are decoded
        // above.
        ExtCLUtils.addObjectToJson(obj, widthKey, width);
        ExtCLUtils.addObjectToJson(obj, heightKey, height);
        return obj;
    }
}
