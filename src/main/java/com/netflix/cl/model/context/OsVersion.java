/*
 * An exclusive context holding the operating system version as a string. The static initializer
 * decodes the type tag and JSON key via Esn.decodeString. The constructor adds the type, and
 * toJSONObject writes the version after the CLContext fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OsVersion extends CLContext implements Exclusive {
    private String osVersion;
    static String osVersionKey;
    static String osVersionType;
    public OsVersion(String osVersion) {
        addContextType(osVersionType);
        this.osVersion = osVersion;
    }
    static{
        initOsVersionKeys(false);
    }
    public static void initOsVersionKeys(boolean bReInit){
        if(bReInit){
            initOsVersionKeys(false);
        }
        osVersionType = Esn.decodeString("");
        osVersionKey = Esn.decodeString("");
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, osVersionKey, osVersion);
        return obj;
    }

}
