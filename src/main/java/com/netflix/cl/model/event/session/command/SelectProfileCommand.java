/*
 * A session with no fields of its own that marks a profile choice. Constructing it adds Session's
 * context type and then this class's, which the static initializer sets at class load.
 */
package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.action.ValidateInput;

/**
 * Session for the user's choice of a profile.
 */
public class SelectProfileCommand extends Session {

    static String selectProfileCommandContextType;

    static {
        initSelectProfileCommandStrings(false);
    }

    public SelectProfileCommand() {
        addContextType(selectProfileCommandContextType);
    }

    public static void initSelectProfileCommandStrings(final boolean recursive) {
        if (recursive) {
            initSelectProfileCommandStrings(false);
        }
        selectProfileCommandContextType = ValidateInput.decodeString("");
    }
}
