/*
 * Checked exception with an optional message, plus its own xorDecode whose key table uses an
 * offset of 90 in the shared recurrence.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

public class WidevineNotSupportedException extends Exception {

   public static char[] xorKeyTable;


   public WidevineNotSupportedException(String message) {
      super(message);
   }

   public WidevineNotSupportedException() {}

   // Decodes a string by XOR-ing it with a lazily built key table.
   public static String xorDecode(String encoded) {
      int key = 3;
      char[] table = xorKeyTable;
      int index = 0;
      if (table == null) {
         xorKeyTable = new char[32767];

         for(int i = 0; i < 32767; ++i) {
            // For example i=0 gives (3+3+90)%63=33, then i=1 gives (33+32+90)%63=29; the input
            // length is limited to the 32767-entry table.
            key = (key + (key ^ i) + 90) % 63;
            xorKeyTable[i] = (char)key;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for(; index < encoded.length(); ++index) {
         decoded[index] += (char)(chars[index] ^ xorKeyTable[index]);
      }

      return new String(decoded);
   }
}
