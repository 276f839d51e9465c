/*
 * Base class for one-off events: each constructor adds the discrete event context type after
 * Event's own setup, and subclasses add their more specific types after that.
 */
package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.event.Event;

public abstract class DiscreteEvent extends Event {

    public DiscreteEvent() {
        super();
        
        addContextType(discreteEventContextType);
    }

    public String getEventMostDerivedType() {
        // Returns the first entry of the inherited types list, so that list must not be empty.
        return types.get(0);
    }

    static String discreteEventContextType;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean second) {
        if(second == true)
            initStrings(false);

        discreteEventContextType = PushNotificationDismissed.decryptString("");
    }
}
