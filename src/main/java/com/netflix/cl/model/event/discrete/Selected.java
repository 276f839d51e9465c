/*
 * Records a selection action on a view inside a parent view. The action type is passed to
 * DiscreteAction, and this class keeps the two views and adds its own context type. The static
 * block fills the three names before construction, and toJSONObject writes the view and then the
 * parent view after everything the parent writes.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class Selected extends DiscreteAction implements Tracked {

    private AppView view;
    private AppView parentView;

    
    public Selected(AppView view, AppView parentView, CommandValue actionType, TrackingInfo trackingInfo) {
        // The action type is handled only by DiscreteAction, and this class stores just the views.
        super(actionType, trackingInfo);
        this.addContextType(contextType);
        this.view = view;
        this.parentView = parentView;
    }

    static {
        initSelectedKeys(false);
    }
    public static void initSelectedKeys(boolean didChange){
        if(didChange) {
        	initSelectedKeys(false);
        }
        viewKey = PushNotificationDismissed.decryptString("");
        parentViewKey = PushNotificationDismissed.decryptString("");
        contextType = PushNotificationDismissed.decryptString("");
    }
    static String contextType;
    static String viewKey;
    static String parentViewKey;
    

    @Override
    public JSONObject toJSONObject() {

        // The parent's fields come first, then the view, then the parent view.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, viewKey, view);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, parentViewKey, parentView);
        }
        return jsonObject;
    }
}
