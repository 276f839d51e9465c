/*
 * Wraps a Volley ServerError as the cause of an IOException. It also carries its own xorDecode,
 * which works like the other decoders but builds its key table with an offset of 46.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.ServerError;

import java.io.IOException;

public class WrappedVolleyIOException extends IOException {
   public static char[] xorKeyTable;

   public WrappedVolleyIOException(ServerError error) {
      super(error);
   }

   // Decodes a string by XOR-ing it with a lazily built key table.
   public static String xorDecode(String encoded) {
      int key = 3;
      char[] table = xorKeyTable;
      int index = 0;
      if (table == null) {
         xorKeyTable = new char[32767];

         for(int i = 0; i < 32767; ++i) {
            // Same recurrence as the other decoders with 46 added: i=0 gives (3+3+46)%63=52, then
            // i=1 gives (52+53+46)%63=25.
            key = (key + (key ^ i) + 46) % 63;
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
