/*
 * Base for session actions: each constructor call adds one context type, a string the static block
 * fills through ValidateInput.decodeString before any instance exists.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;

/**
* Base class for session actions.
*/
public abstract class Action extends Session {

    // Strings used in serialization
    static String actionContextType = null;

    static {
        initActionStrings(false);
    }

    // Constructors
    public Action() {
        super();
        addContextType(actionContextType);
    }

    public static void initActionStrings(final boolean recursive) {
        if (recursive) {
            // A true flag only repeats the assignment below, so either flag leaves the same value.
            initActionStrings(false);
        }
        actionContextType =
            ValidateInput.decodeString(
                ""
            );
    }
}
