/*
 * An exclusive tracked action for moving to a view. ActionTracked takes the tracking info, then
 * the constructor adds the navigate context type. toJSONObject adds the target view, the parent
 * view and the command to the inherited JSON. Each value goes through ExtCLUtils, so a null one is
 * missing from the output rather than written as null.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Exclusive action for a move from one view to another.
 */
public class Navigate extends ActionTracked implements Exclusive {

    static String navigateContextType = null;
    static String viewJsonKey = null;
    static String parentViewJsonKey = null;
    static String commandJsonKey = null;

    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;

    static {
        initNavigateStrings(false);
    }

    public Navigate(final AppView view, final AppView parentView, CommandValue command, final TrackingInfo trackingInfo) {
        // The tracking info must go to super first, as Java requires, so the context type below is
        // added only after ActionTracked's constructor has run.
        super(trackingInfo);
        addContextType(navigateContextType);
        this.view = view;
        this.parentView = parentView;
        this.command = command;
    }

    public AppView getView() {
        return view;
    }

    public AppView getParentView() {
        return parentView;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonNavigate = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonNavigate, viewJsonKey, view);
        ExtCLUtils.addObjectToJson(jsonNavigate, parentViewJsonKey, parentView);
        // An enum command is written by its name, and any other command is written as a JSON
        // object only if it implements JsonSerializer.
        ExtCLUtils.addObjectToJson(jsonNavigate, commandJsonKey, command);
        return jsonNavigate;
    }

    public static void initNavigateStrings(final boolean recursive) {
        if (recursive) {
            initNavigateStrings(false);
        }
        navigateContextType = ValidateInput.decodeString("");
        viewJsonKey = ValidateInput.decodeString("");
        parentViewJsonKey = ValidateInput.decodeString("");
        commandJsonKey = ValidateInput.decodeString("");
    }
}
