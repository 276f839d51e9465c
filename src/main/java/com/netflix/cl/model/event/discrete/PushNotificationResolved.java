/*
 * Abstract base for push-notification outcomes that carry the time they were resolved.
 * PushNotificationAcknowledged builds on it, and through it so does PushNotificationDismissed. The
 * constructor stores the time and adds this class's context type, and toJSONObject appends the
 * time under a key that the static block fills once.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class PushNotificationResolved extends DiscreteEventTracked implements Tracked {

    private Long resolvedTime;

    
    public PushNotificationResolved(Long resolvedTime, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // Subclass constructors add their own context types after this line, so this tag comes
        // before theirs.
        this.addContextType(contextType);
        this.resolvedTime = resolvedTime;
    }

    static {
        initPushNotificationResolvedKeys(false);
    }
    public static void initPushNotificationResolvedKeys(boolean didChange){
        if(didChange) {
        	initPushNotificationResolvedKeys(false);
        }
        resolvedTimeKey = PushNotificationDismissed.decryptString("");
        contextType = PushNotificationDismissed.decryptString("");
    }
    /**
     * PushNotificationDismissed hides this field with one of the same name, but inside
     * PushNotificationAcknowledged an unqualified contextType still resolves to it.
     */
    static String contextType;
    static String resolvedTimeKey;

    

    @Override
    public JSONObject toJSONObject() {

        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, resolvedTimeKey, resolvedTime);
        }
        return jsonObject;
    }
}
