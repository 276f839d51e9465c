package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.Event;
import com.netflix.cl.model.event.session.action.ValidateInput;

/**
 * An event with a duration: the logger keeps it in its state from its start until it is ended.
 */
public abstract class Session extends Event {

    static String sessionContextType;

    static {
        initSessionStrings(false);
    }

    public Session() {
        addContextType(sessionContextType);
    }

    public static void initSessionStrings(final boolean recursive) {
        if (recursive) {
            initSessionStrings(false);
        }
        sessionContextType = ValidateInput.decodeString("");
    }
}
