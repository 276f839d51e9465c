/*
 * A user-input context for a deep link, carrying whether a QR code was detected and the link URL,
 * on top of the confidence kept by UserInput. The UserInput constructor runs first, so its type
 * goes to addContextType before this class's type. Serialization likewise adds the QR flag and URL
 * after the base fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkInput extends UserInput {
    private Boolean qrCodeDetected;
    private String url;
    static String urlKey;
    static String qrCodeDetectedKey;
    static String deepLinkInputType;
    public DeepLinkInput(Boolean qrCodeDetected, String url, Double confidence){
        super(confidence);
        addContextType(deepLinkInputType);
        this.qrCodeDetected =qrCodeDetected;
        this.url = url;
    }
    static{
        initDeepLinkInputKeys(false);
    }
    public static void initDeepLinkInputKeys(boolean bReInit){
        if(bReInit){
            initDeepLinkInputKeys(false);
        }
        qrCodeDetectedKey = Esn.decodeString("");
        deepLinkInputType = Esn.decodeString("");
        urlKey = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj,qrCodeDetectedKey , qrCodeDetected);
        ExtCLUtils.addStringToJson(obj, urlKey, url);
        return obj;
    }
}
