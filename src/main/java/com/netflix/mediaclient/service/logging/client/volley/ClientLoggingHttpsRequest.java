/*
 * Abstract base for logging requests sent as HTTPS with a String response. prepare stores the URL
 * provider, asks the subclass for an endpoint, appends any query parameters through buildUrl, and
 * stores the URL in s and a host hash in t. Subclasses supply resolveEndpoint and logRequest. Each
 * delivered response runs logRequest and is then logged at debug level.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest;
import com.netflix.mediaclient.util.StringUtils;

import app.deviceauth.ServiceUrlProvider;

public abstract class ClientLoggingHttpsRequest extends HttpsVolleyRequest<String> {

   static String alreadySetMessage;

   static String fallbackSeparator;
   static String logTag;
   static String paramSeparator;
   static String responseLogLabel;
   static String urlLogLabel;
   public ServiceUrlProvider callback;


   static {
      initStrings(false);
   }

   public ClientLoggingHttpsRequest(Context context) {
      super(context);
   }

   public static void initStrings(boolean reload) {
      if (reload) {
         initStrings(false);
      }

      logTag = LoggingEventsCLv2HttpsRequest.xorDecode("");
      urlLogLabel = LoggingEventsCLv2HttpsRequest.xorDecode("");
      paramSeparator = LoggingEventsCLv2HttpsRequest.xorDecode("");
      fallbackSeparator = LoggingEventsCLv2HttpsRequest.xorDecode("");
      responseLogLabel = LoggingEventsCLv2HttpsRequest.xorDecode("");
      alreadySetMessage = LoggingEventsCLv2HttpsRequest.xorDecode("");
   }

   @Override
   public final void prepare(ServiceUrlProvider provider) {
      // This must be assigned before resolveEndpoint runs, because the HTTPS logging subclass
      // reads it there when the endpoint override is off.
      this.callback = provider;
      String endpoint = this.resolveEndpoint();
      // A non-null s means prepare already ran, so a second call throws IllegalStateException; by
      // then callback has already been replaced and resolveEndpoint has already run.
      if(this.s != null) {
         throw new IllegalStateException(alreadySetMessage);
      } else {
         String url = this.buildUrl(endpoint);
         this.s = url;
         // Tag derived from the URL's host
         int tag;
         if(TextUtils.isEmpty(url)) {
            tag = 0;
         } else {
            tag = Uri.parse(this.s).getHost().hashCode();
         }

         this.t = tag;
         // The final t is the host's hashCode, or 0 when the URL is empty or Uri.parse finds no
         // host, and it replaces the value set just above.
         if(!TextUtils.isEmpty(this.s) && Uri.parse(this.s).getHost() != null) {
            this.t = Uri.parse(this.s).getHost().hashCode();
         } else {
            this.t = 0;
         }
      }
   }

   public abstract String resolveEndpoint();

   public abstract void logRequest();

   @Override
   public final void deliverResponse(String response) {
      // The hook runs before the response is logged; the HTTPS logging subclass leaves it empty.
      this.logRequest();
      Object[] args = new Object[]{response};
      Log.debugFormat(logTag, responseLogLabel, args);
   }

   @Override
   public final Request.Priority getPriority() {
      return Request.Priority.a;
   }

   /**
    * Query parameters may be a String, another object converted with toString, or null. Only
    * non-empty query text is appended, after one of two separators; otherwise the endpoint comes
    * back unchanged.
    */
   public final String buildUrl(String url) {
      Object params = this.getQueryParams();
      String query;
      if(params instanceof String) {
         query = (String)params;
      } else if(params != null) {
         query = params.toString();
      } else {
         query = null;
      }

      if(!StringUtils.isEmpty(query)) {
         StringBuilder builder;
         if(url.contains("")) {
            builder = new StringBuilder();
            url = builder.append(url).append(paramSeparator).toString();
         } else {
            builder = new StringBuilder();
            url = builder.append(url).append(fallbackSeparator).toString();
         }

         StringBuilder withQuery = new StringBuilder();
         url = withQuery.append(url).append(query).toString();
      }

      // The built URL is logged on every call, including when no query was appended.
      this.logRequest();
      Object[] args = new Object[]{url};
      Log.debugFormat(logTag, urlLogLabel, args);
      return url;
   }
}
