/*
 * An exclusive context holding a UTC offset as a boxed Long. The static initializer decodes its
 * key and type through Esn.decodeString. The constructor adds the type, and toJSONObject writes
 * the offset through the generic object helper after the CLContext fields.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeZone extends CLContext implements Exclusive {
    private Long utcOffset;
    static String utcOffsetKey;
    static String timeZoneType;
    public TimeZone(Long utcOffset ){
        addContextType(timeZoneType);
        this.utcOffset = utcOffset;
    }
    static{
        initTimeZoneKeys(false);
    }
    public static void initTimeZoneKeys(boolean bReInit){
        if(bReInit){
            initTimeZoneKeys(false);
        }
        utcOffsetKey = Esn.decodeString("");
        timeZoneType = Esn.decodeString("");
    }


    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, utcOffsetKey, utcOffset);
        return obj;
    }
}
