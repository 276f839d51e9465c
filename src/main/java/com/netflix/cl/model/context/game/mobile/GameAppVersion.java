/*
 * Models a game app version context that holds an app version and a build version, and writes both
 * as strings on top of the CLContext JSON. Its keys and context type come from
 * GameSdkVersion.decodeString, so initializing this class also initializes GameSdkVersion and uses
 * that class's key table.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAppVersion extends CLContext implements Exclusive {
    private String appVersion;
    private String buildVersion;

    public GameAppVersion(String appVersion, String buildVersion) {
        // The context type is already set here because the static block runs before the first
        // constructor call.
        addContextType(gameAppVersionContextType);
        this.appVersion = appVersion;
        this.buildVersion = buildVersion;
    }

    static String appVersionKey;

    static String buildVersionKey;

    static String gameAppVersionContextType;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean second) {
        if(second == true)
            initStrings(false);

        // This class has no decoder or table of its own and relies on the one in GameSdkVersion.
        appVersionKey = GameSdkVersion.decodeString("");
        buildVersionKey = GameSdkVersion.decodeString("");
        gameAppVersionContextType = GameSdkVersion.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, appVersionKey, appVersion);
        ExtCLUtils.addStringToJson(json, buildVersionKey, buildVersion);
        return json;
    }
}
