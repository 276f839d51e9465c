/*
 * A session tied to one shown view. Its constructor adds this class's context type after the one
 * Session's constructor has already added. toJSONObject extends the inherited JSON with the view
 * and its tracking info, under keys that the static initializer sets before any instance exists.
 * The view goes through ExtCLUtils, so a null view is left out of the output.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Session for the time a view is shown.
 */
public class NavigationLevel extends Session implements Tracked {

    static String navigationLevelContextType;
    static String viewJsonKey;
    static String trackingInfoJsonKey;

    private final AppView view;
    private final TrackingInfo trackingInfo;

    static {
        // This runs at class load, after Session's own static setup, so the context type is set
        // before the first constructor reads it.
        initNavigationLevelStrings(false);
    }

    public NavigationLevel(AppView view, TrackingInfo trackingInfo) {
        addContextType(navigationLevelContextType);
        this.view = view;
        this.trackingInfo = trackingInfo;
    }

    public AppView getView() {
        return view;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, viewJsonKey, view);
        addJsonSerializerToJson(json, trackingInfoJsonKey, trackingInfo);
        return json;
    }

    /**
     * With true, the false pass runs first and then every key is assigned again; with false, each
     * key is assigned once.
     */
    public static void initNavigationLevelStrings(final boolean recursive) {
        if (recursive) {
            initNavigationLevelStrings(false);
        }
        navigationLevelContextType = ValidateInput.decodeString("");
        viewJsonKey = ValidateInput.decodeString("");
        trackingInfoJsonKey = ValidateInput.decodeString("");
    }
}
