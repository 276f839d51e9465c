/*
 * Parses an optional JSON string into an expiry time and an extra-data object, reading each only
 * when its key is present; the key names are assigned at class load. Any parse failure is logged
 * at debug level and leaves whatever fields were set before the failure.
 */
package app.session;

import com.netflix.mediaclient.Log;

import org.json.JSONObject;

public final class SessionData {
   public long expiryTime;
   public JSONObject extraData;
   static String logTag;
   static String dataKey;
   static String expiryKey;
   static String logMessage;

   static {
      initSessionStrings(false);
   }

   /**
    * A null string leaves expiryTime at 0 and extraData at null; optLong gives 0 when the value
    * cannot be read as a number.
    */
   public SessionData(String jsonString) {
      String expiryField = expiryKey;
      String dataField = dataKey;
      if (jsonString != null) {
         try {
            JSONObject root = new JSONObject(jsonString);
            if (root.has(expiryField)) {
               this.expiryTime = root.optLong(expiryField);
            }

            if (root.has(dataField)) {
               this.extraData = root.optJSONObject(dataField);
               // the field may hold the object as an encoded string
               if (this.extraData == null) {
                  // If the value is neither an object nor valid JSON text, the exception from this
                  // parse is caught below and extraData stays null.
                  String innerJson = root.getString(dataField);
                  this.extraData = new JSONObject(innerJson);
               }
            }

         } catch (Exception ex) {
            Log.d(logTag, logMessage);
         }
      }
   }

   public static void initSessionStrings(boolean restore) {
      if (restore) {
         initSessionStrings(false);
      }

      expiryKey = StringDecoder.decode("");
      dataKey = StringDecoder.decode("");
      logMessage = StringDecoder.decode("");
      logTag = StringDecoder.decode("");
   }
}
