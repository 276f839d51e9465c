/*
 * An exclusive tracked action for one screen render. The constructor hands the tracking info to
 * ActionTracked, adds its context type, and keeps the view, parent view, command, page id,
 * duration and cached flag. toJSONObject appends those six values to the inherited JSON under keys
 * that the static initializer loads at class load. Every one of them is optional in the output,
 * because ExtCLUtils drops any null value.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Exclusive action from the start of a screen's rendering until it is complete, cancelled or failed.
 */
public class RenderNavigationLevel extends ActionTracked implements Exclusive {

    static String renderNavigationLevelContextType = null;
    static String viewJsonKey = null;
    static String parentViewJsonKey = null;
    static String commandJsonKey = null;
    static String pageIdJsonKey = null;
    static String durationJsonKey = null;
    static String cachedJsonKey = null;

    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final String pageId;
    /**
     * Boxed so that null can mean no value: a null duration is left out of the JSON, while 0 is
     * written as 0.
     */
    private final Long duration;
    /**
     * The same holds for cached: null omits the key, whereas false is written as false.
     */
    private final Boolean cached;

    static {
        initRenderNavigationLevelStrings(false);
    }

    public RenderNavigationLevel(final AppView view, final AppView parentView, CommandValue command, String pageId,
            Long duration, Boolean cached, final TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(renderNavigationLevelContextType);
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.pageId = pageId;
        this.duration = duration;
        this.cached = cached;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, viewJsonKey, view);
        ExtCLUtils.addObjectToJson(json, parentViewJsonKey, parentView);
        ExtCLUtils.addObjectToJson(json, commandJsonKey, command);
        ExtCLUtils.addStringToJson(json, pageIdJsonKey, pageId);
        // The duration is written as the raw number, so its unit is whatever the caller passed in.
        ExtCLUtils.addObjectToJson(json, durationJsonKey, duration);
        ExtCLUtils.addObjectToJson(json, cachedJsonKey, cached);
        return json;
    }

    /**
     * With true, the false pass runs first and every key is then set again.
     */
    public static void initRenderNavigationLevelStrings(final boolean recursive) {
        if (recursive) {
            initRenderNavigationLevelStrings(false);
        }
        renderNavigationLevelContextType = ValidateInput.decodeString("");
        viewJsonKey = ValidateInput.decodeString("");
        parentViewJsonKey = ValidateInput.decodeString("");
        commandJsonKey = ValidateInput.decodeString("");
        pageIdJsonKey = ValidateInput.decodeString("");
        durationJsonKey = ValidateInput.decodeString("");
        cachedJsonKey = ValidateInput.decodeString("");
    }
}
