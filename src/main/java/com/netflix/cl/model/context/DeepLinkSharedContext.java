/*
 * An exclusive context carrying one shared UUID string. The constructor tags it with its own type,
 * and toJSONObject writes the UUID under a decoded key after the base CLContext fields. The static
 * initializer decodes both the type and the key through Esn.decodeString, which initializes Esn
 * before this class first uses them.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkSharedContext extends CLContext implements Exclusive {
    private String sharedUuid;
    static String deepLinkSharedType;
    static String sharedUuidKey;
    public DeepLinkSharedContext(String sharedUuid){
        addContextType(deepLinkSharedType);
        this.sharedUuid = sharedUuid;
    }
    static{
        initDeepLinkSharedKeys(false);
    }
    public static void initDeepLinkSharedKeys(boolean bReInit){
        if(bReInit){
            initDeepLinkSharedKeys(false);
        }
        deepLinkSharedType = Esn.decodeString("");
        sharedUuidKey = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, sharedUuidKey, sharedUuid);
        return obj;
    }
}
