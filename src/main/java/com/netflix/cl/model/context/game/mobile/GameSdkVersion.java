/*
 * Models the game SDK version context: it stores one version string and writes it under
 * sdkVersionKey on top of the CLContext JSON. It also owns the XOR decoder and key table that
 * GameAppVersion uses for its own strings, so the table built on the first call serves both
 * classes.
 */
package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkVersion extends CLContext implements Exclusive {
    private String sdkVersion;

    public GameSdkVersion(String version) {
        addContextType(gameSdkVersionContextType);
        this.sdkVersion = version;
    }

    static String sdkVersionKey;

    static String gameSdkVersionContextType;

    /**
     * Public and shared between both classes; it stays null until the first decodeString call
     * fills it.
     */
    public static char[] keyTable;
    static {
        initStrings(false);
    }

    // Decodes a string by XOR-ing it with a key table built on first use
    public static String decodeString(String str) {
        if(keyTable == null) {
            keyTable = new char[32767];
            int current = 3;
            for (int i = 0; i < 32767; i++) {
                // Same recurrence as the other decoders in these files, but with 93 as the added
                // constant where they use 121 and 56.
                current = (current + (current ^ i) + 93) % 63;
                keyTable[i] = (char) current;
            }
        }
        char[] result = new char[str.length()];
        char[] arr = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // The result array starts zeroed, so += stores exactly the XOR value.
            result[i] += arr[i] ^ keyTable[i];
        }
        return new String(result);
    }

    public static void initStrings(boolean second) {
        if(second == true)
            initStrings(false);

        gameSdkVersionContextType = decodeString("");
        sdkVersionKey = decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, sdkVersionKey, sdkVersion);
        return json;
    }
}
