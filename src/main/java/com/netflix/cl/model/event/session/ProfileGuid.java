/*
 * A session that carries a profile guid: the constructor adds the profile context type after
 * Session's, and toJSONObject writes the guid under a key set at class load.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Session for the time a profile is selected.
 */
public class ProfileGuid extends Session {

    static String profileGuidContextType;
    static String guidJsonKey;

    private final String guid;

    static {
        initProfileGuidStrings(false);
    }

    public ProfileGuid(String guid) {
        addContextType(profileGuidContextType);
        this.guid = guid;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        // A null guid leaves the key out, but an empty string is still written, since only null
        // values are skipped.
        ExtCLUtils.addStringToJson(json, guidJsonKey, guid);
        return json;
    }

    public static void initProfileGuidStrings(final boolean recursive) {
        if (recursive) {
            initProfileGuidStrings(false);
        }
        profileGuidContextType = ValidateInput.decodeString("");
        guidJsonKey = ValidateInput.decodeString("");
    }
}
