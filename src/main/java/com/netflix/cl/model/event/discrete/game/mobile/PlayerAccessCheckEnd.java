package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerAccessCheckEnd extends ApiEnd {

    static String accessKey;
    static String contextTypeKey;

    private Boolean access;

    /**
     * The table is built on the first xorDecode call and reused by every later caller. Each entry
     * is a remainder modulo 63, so it lies in 0..62.
     */
    public static char[] xorKey;

    static {
        initPlayerAccessCheckEndKeys(false);
    }

    public PlayerAccessCheckEnd(
      Boolean access,
      String requestId,
      Boolean success,
      Long complete,
      String traceId, Long serviceTimeMs, String sessionId, String OAClientVersion) {
        super(requestId, success, complete, traceId, serviceTimeMs, sessionId, OAClientVersion);
        addContextType(contextTypeKey);
        this.access = access;
    }

    // XORs each character with a lazily generated key table.
    public static String xorDecode(String stringToDecode)
    {
        int seed = 3;

        if (xorKey == null)
        {
            xorKey = new char[32767];
            for (int i = 0; i < 32767; i++)
            {
                // Each step feeds the previous seed back in together with the index. The operands
                // stay small, so the sum cannot overflow an int.
                seed = ((seed + (seed ^ i) + 99) % 63);
                xorKey[i] = (char) seed;
            }
        }

        char[] result = new char[stringToDecode.length()];
        char[] chars = stringToDecode.toCharArray();

        // The same index i reads both the input and the table, so an input longer than 32767
        // characters throws ArrayIndexOutOfBoundsException. A null input throws
        // NullPointerException at length().
        for( int i = 0; i < stringToDecode.length(); ++i ) {
            // result starts zero-filled, so += simply stores the XOR.
            result[i] += (chars[i] ^ xorKey[i]);
        }

        return new String(result);
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initPlayerAccessCheckEndKeys(boolean def) {
        if(def) initPlayerAccessCheckEndKeys(false);

        // Initialize fields
        accessKey = xorDecode("");
        contextTypeKey = xorDecode("");

    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tmp, accessKey, access);
        return tmp;
    }
}
