/*
 * Gameplay event recording a change from a previous profile GUID to a current one, serialized on
 * top of GameplayEvent's JSON. The class also holds decodeString, which the other event classes
 * here call to set their static keys and context types. As a result, the first such call
 * initializes this class and its superclass GameplayEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerStateEvent extends GameplayEvent {
    private String currentProfileGuid;
    private String previousProfileGuid;
    public PlayerStateEvent(String currentProfileGuid, String previousProfileGuid, String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType(contextType22);
        this.currentProfileGuid = currentProfileGuid;
        this.previousProfileGuid = previousProfileGuid;

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tempHolder = super.toJSONObject();

        ExtCLUtils.addStringToJson(tempHolder, currentProfileGuidKey, currentProfileGuid);
        ExtCLUtils.addStringToJson(tempHolder, previousProfileGuidKey, previousProfileGuid);
        return tempHolder;
    }

    static String currentProfileGuidKey;
    static String previousProfileGuidKey;
    static String contextType22;

    public static void initConstants13(boolean reentry) {
        if (reentry) {
            initConstants13(false);
        }
        currentProfileGuidKey = decodeString("");
        previousProfileGuidKey = decodeString("");
        contextType22 = decodeString("");
    }

    /**
     * Null until the first decodeString call fills it, and then reused by every later call.
     */
    public static char[] decodeKeyTable;

    // Decodes an obfuscated string by XOR-ing each char with a lazily generated key table.
    public static String decodeString(String str) {
        int i = 0;
        int k2 = 3;
        if (decodeKeyTable == null) {
            decodeKeyTable = new char[32767];
            for (int i2 = 0; i2 < decodeKeyTable.length; i2++) {
                // Each entry is the running value reduced modulo 63, so every table char lies
                // between 0 and 62 and depends on the previous entry and the index.
                k2 = (k2 + (k2 ^ i2) + 84) % 63;
                decodeKeyTable[i2] = (char) k2;
            }
        }
        char[] charArray = new char[str.length()];
        char[] toCharArray = str.toCharArray();
        while (i < str.length()) {
            // charArray starts zeroed, so the addition just stores the XOR of the input char with
            // the table char at the same index. Input longer than the table's 32767 entries throws
            // ArrayIndexOutOfBoundsException.
            charArray[i] = (char) (charArray[i] + ((char) (toCharArray[i] ^ decodeKeyTable[i])));
            i++;
        }
        return new String(charArray);
    }

    static {
        initConstants13(false);
    }
}
