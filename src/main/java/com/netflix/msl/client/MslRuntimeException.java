/*
 * Unchecked exception that also holds decodeString, which XORs each input character with a
 * per-index key taken from a table built once and cached in decodeTable.
 */
package com.netflix.msl.client;

/**
 * General MSL runtime exception.
 */
public class MslRuntimeException extends RuntimeException {
	public static char[] decodeTable;

    
    /**
     * Decodes an obfuscated string by XOR-ing it with a generated key table.
     */
    public static String decodeString(String encoded) {
        int seed = 3;
        char[] decodeTable = MslRuntimeException.decodeTable;
        int i = 0;
        // Built on first use and reused afterwards; with Short.MAX_VALUE entries, an input of
        // 32767 or more characters indexes past the table's end.
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            MslRuntimeException.decodeTable = decodeTable;
            int j = 0;
            while (j < Short.MAX_VALUE) {
                int k = seed ^ j;
                // Each key depends on the one before it, so entries must be filled in index order.
                seed = (seed + k + 0x1B) % 63;
                decodeTable[j] = (char) seed;

                j++;
            }
        }
        
        char[] charArray = new char[encoded.length()];
        char[] encodedChars = encoded.toCharArray();
        while (i < encoded.length()) {
            charArray[i] += decodeTable[i] ^ encodedChars[i];
            i ++;
        }
        return new String(charArray);
    }
}
