/*
 * Tracked discrete event carrying a shared metadata UUID alongside the TrackingInfo handed to
 * DiscreteEventTracked. The constructor passes the tracking info up first and then registers the
 * context type set at class initialization, and toJSONObject adds the UUID to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEventTracked;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class CrossPlatformSharedMetadata extends DiscreteEventTracked implements Tracked {
    private String sharedMetadataUuid;
    public CrossPlatformSharedMetadata(String sharedMetadataUuid, TrackingInfo trackingInfo) {
        // Java requires the super call first, so the parent gets the tracking info before this
        // class adds its context type.
        super(trackingInfo);
        addContextType(contextType);
        this.sharedMetadataUuid = sharedMetadataUuid;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, sharedMetadataUuidKey, sharedMetadataUuid);
        return tempHolder;
    }

    static String contextType;
    static String sharedMetadataUuidKey;
    static {
        initConstants(false);
    }

    public static void initConstants(boolean reentry) {
        if (reentry) {
            initConstants(false);
        }
        contextType = PlayerStateEvent.decodeString("");
        sharedMetadataUuidKey = PlayerStateEvent.decodeString("");
    }
}
