/*
 * Marks a push notification as acknowledged. It reuses PushNotificationResolved's resolved time
 * and JSON output unchanged and only adds one more context type. PushNotificationDismissed extends
 * it, so a dismissed notification carries this tag as well.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

public class PushNotificationAcknowledged extends PushNotificationResolved implements Tracked {

    
    public PushNotificationAcknowledged(Long resolvedTime, TrackingInfo trackingInfo) {
        super(resolvedTime, trackingInfo);
        // Runs after PushNotificationResolved's constructor has added its context type, so the
        // tags build up from parent to child.
        this.addContextType(contextType2);
    }

    static {
        initPushNotificationAcknowledgedKeys(false);
    }
    public static void initPushNotificationAcknowledgedKeys(boolean didChange){
        if(didChange) {
        	initPushNotificationAcknowledgedKeys(false);
        }
        contextType2 = PushNotificationDismissed.decryptString("");
    }
    /**
     * An unqualified contextType here would still resolve to PushNotificationResolved's inherited
     * field, so this class keeps its own value under a separate name.
     */
    static String contextType2;
    

    @Override
    public JSONObject toJSONObject() {

        // Adds nothing, so the output equals the parent's.
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
