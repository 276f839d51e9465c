/*
 * Marks a push notification as dismissed by extending the acknowledged event with one more context
 * type. It also hosts decryptString, which the other classes in this package call to fill their
 * static key names. Calling that helper from another class first initialises this class and its
 * superclass chain, and their static blocks call the same helper.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

public class PushNotificationDismissed extends PushNotificationAcknowledged implements Tracked {

    
    public PushNotificationDismissed(Long resolvedTime, TrackingInfo trackingInfo) {
        super(resolvedTime, trackingInfo);
        this.addContextType(contextType);
    }

    static {
        initPushNotificationDismissedKeys(false);
    }
    public static void initPushNotificationDismissedKeys(boolean didChange){
        if(didChange) {
        	initPushNotificationDismissedKeys(false);
        }
        // Refers to this class's own static contextType, which hides the field of the same name
        // declared in PushNotificationResolved.
        contextType = decryptString("");
    }
    static String contextType;
    
    /**
     * Stays null until the first decryptString call builds it, and later calls reuse it. It is
     * public and static, so every caller shares the same table.
     */
    public static char[] xorKeyTable;

    
    /** Decodes an obfuscated string by XOR with a lazily built key table. **/
    public static String decryptString(String cipherText){
        int val = 3;
        if(xorKeyTable==null){
            xorKeyTable = new char[32767];
            for(int i=0; i<32767; i++){
                // The previous value is mixed with the index and reduced modulo 63, so every entry
                // lies between 0 and 62.
                val = (val + (val ^ i) + 74) % 63;
                xorKeyTable[i] = (char)val;
            }
        }
        // The output has the same length as the input, and character i uses table entry i, so the
        // input must not be longer than the 32767-entry table.
        char[] ret = new char[cipherText.length()];
        char[] cipherChars = cipherText.toCharArray();
        for(int i=0;i<cipherText.length();i++){
            // The += adds to a char that starts at zero, so the result equals a plain assignment.
            ret[i]+=(char)(cipherChars[i] ^ xorKeyTable[i]);
        }
        return new String(ret);
    }
    
    @Override
    public JSONObject toJSONObject() {

        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
