/*
 * Builds a discrete tracked event that carries an app view and a content-missing flag, and adds
 * both to the JSON that DiscreteEventTracked already produces. Before any constructor runs, the
 * static block fills the two JSON key names and this class's context type through
 * PushNotificationDismissed.decryptString. Each instance adds that context type after the
 * superclass constructor has finished its own setup.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class Presented extends DiscreteEventTracked implements Tracked {

    private AppView view;
    /**
     * Boxed, so a caller may pass null as well as true or false.
     */
    private Boolean contentMissing;

    
    public Presented(AppView view, Boolean contentMissing, TrackingInfo trackingInfo) {
        super(trackingInfo);
        this.addContextType(contextType);
        this.view = view;
        this.contentMissing = contentMissing;
    }

    static {
        initPresentedKeys(false);
    }
    /**
     * Calling with true recurses once with false and then assigns the same fields again, so both
     * arguments leave the same values in place.
     */
    public static void initPresentedKeys(boolean didChange){
        if(didChange) {
        	initPresentedKeys(false);
        }
        contextType = PushNotificationDismissed.decryptString("");
        contentMissingKey = PushNotificationDismissed.decryptString("");
        viewKey = PushNotificationDismissed.decryptString("");
    }
    /**
     * These fields are declared after the static block but have no initializer, so the values the
     * block assigns are kept and not reset.
     */
    static String contextType;
    static String contentMissingKey;
    static String viewKey;
    

    @Override
    public JSONObject toJSONObject() {

        // The parent's fields are written first, and this class then adds its view and flag to the
        // same object.
        JSONObject jsonObject = super.toJSONObject();
        {
            ExtCLUtils.addObjectToJson(jsonObject, viewKey, view);
        }
        {
            ExtCLUtils.addObjectToJson(jsonObject, contentMissingKey, contentMissing);
        }
        return jsonObject;
    }
}
