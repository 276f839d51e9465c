/*
 * Records that a push notification arrived, with its sent and received times and tracking info, as
 * a tracked discrete event. The static block sets the type name and JSON keys before any
 * constructor runs. The constructor then adds that type name to the types list, and toJSONObject
 * adds the two times to the JSON from the superclass.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PushNotificationReceived extends DiscreteEventTracked implements Tracked {

    private Long sentTime;

    private Long receivedTime;

    public PushNotificationReceived(Long sentTime, Long receivedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // contextType is already set here, because the static block runs at class load, before any
        // instance exists.
        this.addContextType(contextType);
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    static {
        initPushNotificationReceivedKeys(false);
    }
    /**
     * The recursive call with false sets the keys, and the assignments then run again, so both
     * paths end alike.
     */
    public static void initPushNotificationReceivedKeys(boolean didChange){
        if(didChange) {
            initPushNotificationReceivedKeys(false);
        }
        contextType = PushNotificationDismissed.decryptString("");
        sentTimeKey = PushNotificationDismissed.decryptString("");
        receivedTimeKey = PushNotificationDismissed.decryptString("");
    }
    /**
     * Declared after the static block but without an initializer, so the values it assigned are
     * kept.
     */
    static String contextType;
    static String sentTimeKey;
    static String receivedTimeKey;

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, sentTimeKey, sentTime);
        ExtCLUtils.addObjectToJson(jsonObject, receivedTimeKey, receivedTime);
        return jsonObject;
    }
}
