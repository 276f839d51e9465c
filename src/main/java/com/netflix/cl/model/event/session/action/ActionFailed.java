/*
 * Ends a given session while recording an error text: the constructor passes the session to
 * SessionEnded and tags the event with its own context type, and serialization appends the error
 * under its own key. Both strings are set by the static block when the class initializes.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONObject;

/**
* Ends a session with an error description.
*/
public class ActionFailed extends SessionEnded {

    // Strings used in serialization
    static String actionFailedContextType = null;
    static String errorJsonKey = null;
    
    private String error;

    // Constructors
    public ActionFailed( Session session, String error ) {
        super( session );
        addContextType( actionFailedContextType );
        this.error = error;
    }

    // Implement SessionEvent
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonAction = super.toJSONObject();

        // Runs after the parent call, so the error sits beside whatever SessionEnded already wrote
        // into the same object.
        addStringToJson( jsonAction, errorJsonKey, error );

        return jsonAction;
    }
    static {
        initActionFailedStrings( false );
    }

    public static void initActionFailedStrings(final boolean recursive) {
        if (recursive) {
            initActionFailedStrings(false);
        }
        actionFailedContextType =
            ValidateInput.decodeString(
                ""
            );
        errorJsonKey =
            ValidateInput.decodeString(
                ""
            );
    }
}
