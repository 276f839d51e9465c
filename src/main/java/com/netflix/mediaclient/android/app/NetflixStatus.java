/*
 * Holds a failure status code plus a message, a recoverable flag, a show-message flag and a cause,
 * and returns them through the FailureStatus accessors. The constructor rejects a null code. The
 * class initializer fills the static texts through xorDecode, which builds its key table on the
 * first call and reuses it on later calls.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import netflix.lifecycle.FailureStatus;

public final class NetflixStatus extends FailureStatus {
   static String nullArgMessage;
   public static char[] xorKeyTable;
   static String toStringPrefix;
   public String message;
   public boolean recoverable;
   public boolean showMessage;
   public Throwable cause;

   static {
      initStrings(false);
   }

   /**
    * The status code must be non-null; a null code throws IllegalArgumentException before the
    * superclass field is set.
    */
   public NetflixStatus(StatusCode statusCode) {
      if (statusCode == null) {
         throw new IllegalArgumentException(nullArgMessage);
      } else {
         super.statusCode = statusCode;
      }
   }

   public static void initStrings(boolean reload) {
      if (reload) {
         initStrings(false);
      }

      nullArgMessage = xorDecode("");
      toStringPrefix = xorDecode("");
   }

   // Decodes a string by XOR-ing it with a lazily built key table.
   public static String xorDecode(String encoded) {
      int key = 3;
      char[] table = xorKeyTable;
      int index = 0;
      if (table == null) {
         xorKeyTable = new char[32767];

         for(int i = 0; i < 32767; ++i) {
            // Each key is the previous key plus its XOR with the position plus 13, reduced mod 63,
            // so every entry lies in 0..62; for example i=0 gives (3+3+13)%63=19, then i=1 gives
            // (19+18+13)%63=50.
            key = (key + (key ^ i) + 13) % 63;
            xorKeyTable[i] = (char)key;
         }
      }

      char[] decoded = new char[encoded.length()];
      char[] chars = encoded.toCharArray();

      for(; index < encoded.length(); ++index) {
         // Character i is XOR-ed with table entry i, so input may be at most 32767 characters
         // long; adding to the zero-filled array acts as plain assignment.
         decoded[index] += (char)(chars[index] ^ xorKeyTable[index]);
      }

      return new String(decoded);
   }

   @Override
   public final boolean isRecoverable() {
      return this.recoverable;
   }

   @Override
   public final boolean shouldShowMessage() {
      return this.showMessage;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }

   @Override
   public final String toString() {
      // The text is toStringPrefix followed by the status code's own string form.
      StringBuilder builder = new StringBuilder(toStringPrefix);
      return builder.append(this.statusCode).toString();
   }
}
