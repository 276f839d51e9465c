/*
 * Sends one batch of logging events as the body of an HTTPS request and reports the outcome for
 * requestKey to an optional listener. The endpoint is a fixed debug URL when
 * LoggingEndpointOverride.overrideEnabled is set; otherwise it comes from the ServiceUrlProvider
 * handed to prepare. Its xorDecode also supplies the static texts of ClientLoggingHttpsRequest,
 * the MSL logging request and the factory, so all of them share this class's key table.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import session.LoggingEndpointOverride;

import android.content.Context;

import app.deviceauth.ServiceUrlProvider;
import app.logging2.RequestResultCallback;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.NetflixStatus;

import result.EmptyResult;

import java.util.HashMap;
import java.util.Map;

import listener.ResultListener;

public class LoggingEventsCLv2HttpsRequest extends ClientLoggingHttpsRequest {

   static String constructLogMessage;
   static String contentType;
   static String debugLogLabel;
   static String debugUrl;
   static String errorLogLabel;
   static String headerName;
   static String headerValue;
   static String logTag;
   static String urlPathKey;
   public static char[] xorKeyTable;
   static String charsetName;
   public final ResultListener callback2;
   public final String body;
   public final String requestKey;


   static {
      initStrings15(false);
   }

   /**
    * resultCallback is stored as the listener and may be null; onSuccess and onError check it
    * before use.
    */
   public LoggingEventsCLv2HttpsRequest(Context context, String requestKey, String body, RequestResultCallback resultCallback) {
      super(context);
      Log.debug(logTag, constructLogMessage);
      this.callback2 = resultCallback;
      this.requestKey = requestKey;
      this.body = body;
   }

   public static void initStrings15(boolean reload) {
      if (reload) {
         initStrings15(false);
      }

      constructLogMessage = xorDecode("");
      debugLogLabel = xorDecode("");
      headerValue = xorDecode("");
      headerName = xorDecode("");
      contentType = xorDecode("");
      debugUrl = xorDecode("");
      urlPathKey = xorDecode("");
      logTag = xorDecode("");
      charsetName = xorDecode("");
      errorLogLabel = xorDecode("");
   }

   // Decodes a string by XOR-ing it with a lazily built key table.
   public static String xorDecode(String encoded) {
      int key = 3;
      char[] table = xorKeyTable;
      int index = 0;
      if (table == null) {
         xorKeyTable = new char[32767];

         for(int i = 0; i < 32767; ++i) {
            // Offset 17 in the shared recurrence: i=0 gives 23, i=1 gives (23+22+17)%63=62, i=2
            // gives (62+60+17)%63=13.
            key = (key + (key ^ i) + 17) % 63;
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

   @Override
   public final void logRequest() {}

   @Override
   public final byte[] getBody() {
      try {
         // The body is encoded with charsetName. An unsupported charset, or a null body, falls
         // into the catch, is logged, and yields null instead of bytes.
         return this.body.getBytes(charsetName);
      } catch (Exception e) {
         Object[] args = new Object[]{e};
         Log.errorFormat(logTag, errorLogLabel, args);
         return null;
      }
   }

   @Override
   public final String getContentType() {
      return contentType;
   }

   @Override
   public final String getBodyContentType() {
      return contentType;
   }

   @Override
   public final byte[] getBodyBytes() {
      // Delegating keeps both body accessors on the same encoding and error handling.
      return this.getBody();
   }

   @Override
   public final Map getHeaders() {
      Map headers = super.getHeaders();
      // This relies on the inherited map being a HashMap, otherwise the cast throws
      // ClassCastException; the added header replaces any existing one of the same name.
      HashMap hashHeaders = (HashMap)headers;
      hashHeaders.put(headerName, headerValue);
      return headers;
   }

   @Override
   public final void onSuccess(Object result) {
      String response = (String)result;
      ResultListener listener = this.callback2;
      if(listener != null) {
         String key = this.requestKey;
         // Only the request key is reported; the response text is not passed on.
         listener.onRequestSucceeded(key);
      }
   }

   @Override
   public final void onError(NetflixStatus status) {
      ResultListener listener = this.callback2;
      if(listener != null) {
         String key = this.requestKey;
         // Only the key is reported; the status details are not passed to the listener.
         listener.onRequestFailed(key);
      }
   }

   @Override
   public final String resolveEndpoint() {
      StringBuilder builder = new StringBuilder(debugLogLabel);
      StringBuilder message = builder.append(LoggingEndpointOverride.overrideEnabled);
      Log.debug(logTag, message.toString());
      String endpoint;
      // prepare sets callback just before calling this, so the provider branch relies on prepare
      // having run.
      if(LoggingEndpointOverride.overrideEnabled) {
         endpoint = debugUrl;
      } else {
         endpoint = ((ServiceUrlProvider)this.callback).buildUrlString(urlPathKey);
      }

      return endpoint;
   }

   @Override
   public final Object getQueryParams() {
      return EmptyResult.EMPTY;
   }
}
