/*
 * Adds a tracking-info object to an action: the constructor stores it, trackingInfo() returns it
 * for the Tracked interface, and toJSONObject writes it under its own key on top of the JSON the
 * Action chain builds.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
* Action that carries tracking info.
*/
public abstract class ActionTracked extends Action implements Tracked {

    // Strings used in the Serialization
    static String trackingInfoJsonKey = null;

    private TrackingInfo trackingInfo;
    
    static {
        initActionTrackedStrings(false);
    }

    /**
     * Keeps the given reference as passed; null is stored with no check here.
     */
    public ActionTracked( TrackingInfo trackingInfo ) {
        super();
        this.trackingInfo = trackingInfo;
    }
    
    // Implements Tracked
    @Override
    public TrackingInfo trackingInfo() {
        return this.trackingInfo;
    }
    // Implements SessionEvent
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonTrackedAction = super.toJSONObject();

        addJsonSerializerToJson( jsonTrackedAction, trackingInfoJsonKey, trackingInfo );
        return jsonTrackedAction;
    }
    /**
     * A true flag only runs the false path first and then assigns again, leaving the same key.
     */
    public static void initActionTrackedStrings(final boolean recursive) {
        if (recursive) {
            initActionTrackedStrings(false);
        }
        trackingInfoJsonKey =
            ValidateInput.decodeString(
                ""
            );
    }
}
