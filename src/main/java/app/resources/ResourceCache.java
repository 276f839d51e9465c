/*
 * Holds two shared maps on a singleton, plus a static string decoder that XORs each character with
 * a key built lazily on first use.
 */
package app.resources;

import java.util.HashMap;

public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();
    public final HashMap cache = new HashMap<>();
    public final HashMap otherCache = new HashMap<>();
    public static char[] xorKey;

    public static String xorDecode(String value) {
        int seed = 3;
        char[] xorKeyInstance = xorKey;
        // Built once on the first call by a fixed recurrence from seed 3, then reused by later
        // calls.
        if (xorKeyInstance == null) {
            xorKey = new char[0x7FFF];

            for (int i = 0; i < 0x7FFF; i++) {
                seed = (seed + (seed ^ i) + 100) % 63;
                xorKey[i] = (char)seed;
            }
        }
        char[] returnPointer = new char[value.length()];
        char[] input = value.toCharArray();
        for (int i = 0; i < value.length(); i++) {
            // Character i of the input uses key entry i, so inputs longer than 0x7FFF characters
            // throw ArrayIndexOutOfBoundsException.
            returnPointer[i] += (char) (input[i] ^ xorKey[i]);
        }
        return new String(returnPointer);
   }
}
