/*
 * Models an engagement-type context that turns into a JSON object. The constructor tags the
 * instance with a context type and keeps an EngagementType. toJSONObject adds that value to
 * whatever the CLContext parent writes. Both the context type and the JSON key are static strings
 * that decodeString sets during class initialization, so they are assigned before any constructor
 * runs.
 */
package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementState extends CLContext implements Exclusive {
    private EngagementType engagementType;

    public EngagementState(EngagementType state) {
        addContextType(engagementContextType);
        this.engagementType = state;
    }

    static String engagementTypeKey;

    static String engagementContextType;

    public static char[] keyTable;
    static {
        // Runs once when the class is initialized; any later call to initStrings overwrites the
        // same two fields.
        initStrings(false);
    }

    // Decodes a string by XOR-ing it with a key table built on first use
    public static String decodeString(String str) {
        // The table is built on the first call and reused afterwards; the % 63 keeps each entry
        // between 0 and 62.
        if(keyTable == null) {
            keyTable = new char[32767];
            int current = 3;
            for (int i = 0; i < 32767; i++) {
                current = (current + (current ^ i) + 121) % 63;
                keyTable[i] = (char) current;
            }
        }
        char[] result = new char[str.length()];
        char[] arr = str.toCharArray();
        // Output char i is input char i XOR table entry i, so an input must be no longer than the
        // 32767-entry table.
        for (int i = 0; i < str.length(); i++) {
            result[i] += arr[i] ^ keyTable[i];
        }
        return new String(result);
    }

    public static void initStrings(boolean second) {
        // With true, the nested call makes the assignments and this call then repeats them, so the
        // fields end up the same either way.
        if(second == true)
            initStrings(false);

        engagementContextType = decodeString("");
        engagementTypeKey = decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, engagementTypeKey, engagementType);
        return json;
    }

}
