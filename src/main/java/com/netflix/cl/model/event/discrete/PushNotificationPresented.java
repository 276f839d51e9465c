/*
 * Records when a push notification was presented. The constructor stores presentedTime and tags
 * the instance with this class's context type after DiscreteEventTracked's setup. toJSONObject
 * appends the time under a key name, and both names come from
 * PushNotificationDismissed.decryptString in the static block, which runs before any instance
 * exists.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PushNotificationPresented extends DiscreteEventTracked implements Tracked {

    /**
     * Boxed, so a caller may pass null.
     */
    private Long presentedTime;

    
    public PushNotificationPresented(Long presentedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        this.addContextType(contextType);
        this.presentedTime = presentedTime;
    }

    static {
        initPushNotificationPresentedKeys(false);
    }
    public static void initPushNotificationPresentedKeys(boolean didChange){
        if(didChange) {
        	initPushNotificationPresentedKeys(false);
        }
        contextType = PushNotificationDismissed.decryptString("");
        presentedTimeKey = PushNotificationDismissed.decryptString("");
    }
    static String contextType;
    static String presentedTimeKey;
    

    @Override
    public JSONObject toJSONObject() {

        // The parent's output is written first, and then the presented time is added.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, presentedTimeKey, presentedTime);
        }
        return jsonObject;
    }
}
