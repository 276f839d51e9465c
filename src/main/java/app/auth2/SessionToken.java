/*
 * Holds a label, a header map, a version and raw payload bytes, with equality and hashing over all
 * four fields. The payload array is stored as passed in, and equals, hashCode and toString all
 * work on its contents rather than its identity. decodeText turns the payload into text using a
 * charset name that is set when the class loads.
 */
package app.auth2;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public final class SessionToken {
   public final String label;
   public final Map headers;
   public final int version;
   public final byte[] payload;
   static String labelPrefix;
   static String payloadPrefix;
   static String charsetName;
   static String headersPrefix;
   static String versionPrefix;

   static {
      initTokenStrings(false);
   }

   /**
    * Two tokens are equal when the versions match, the labels and header maps are equal or both
    * null, and the payload arrays hold the same bytes; Arrays.equals also treats two null payloads
    * as equal.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SessionToken)) {
         return false;
      } else {
         SessionToken otherToken = (SessionToken)other;
         if (this.version != otherToken.version) {
            return false;
         } else {
            String myLabel = this.label;
            String otherLabel = otherToken.label;
            if (myLabel != null) {
               if (!myLabel.equals(otherLabel)) {
                  return false;
               }
            } else if (otherLabel != null) {
               return false;
            }

            Map myHeaders = this.headers;
            Map otherHeaders = otherToken.headers;
            if (myHeaders != null) {
               if (!myHeaders.equals(otherHeaders)) {
                  return false;
               }
            } else if (otherHeaders != null) {
               return false;
            }

            if (!Arrays.equals(this.payload, otherToken.payload)) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the fields with multiplier 59, using 43 for a null label or null headers, so tokens
      // that are equal under equals hash alike. For version 1 with every other field null: 60,
      // then 60*59+43 = 3583, then 3583*59+43 = 211440, then 211440*59+0 = 12474960.
      int result = 59 + this.version;
      String myLabel = this.label;
      result = result * 59 + (myLabel == null ? 43 : myLabel.hashCode());
      Map myHeaders = this.headers;
      result = result * 59 + (myHeaders == null ? 43 : myHeaders.hashCode());
      result = result * 59 + Arrays.hashCode(this.payload);
      return result;
   }

   @Override
   public final String toString() {
      return labelPrefix + this.label + headersPrefix + this.headers + versionPrefix + this.version + payloadPrefix + Arrays.toString(this.payload) + "";
   }

   public SessionToken(String label, Map headers, int version, byte[] payload) {
      this.label = label;
      this.headers = headers;
      this.version = version;
      this.payload = payload;
   }

   public static void initTokenStrings(boolean theory) {
      if (theory) {
         initTokenStrings(false);
      }

      labelPrefix = SessionContext.xorDecode("");
      headersPrefix = SessionContext.xorDecode("");
      payloadPrefix = SessionContext.xorDecode("");
      charsetName = SessionContext.xorDecode("");
      versionPrefix = SessionContext.xorDecode("");
   }

   /**
    * Charset.forName throws if the name set at class load is not a supported charset, and a null
    * payload makes the String constructor throw NullPointerException.
    */
   public final String decodeText() {
      Charset charset = Charset.forName(charsetName);
      return new String(this.payload, charset);
   }
}
