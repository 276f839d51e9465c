/*
 * Chooses the transport for a logging-events batch: the MSL request when the service agent is
 * ready and the endpoint override is off, and the plain HTTPS request otherwise. The MSL request
 * gets the user credential registry for the given profile when one exists. When none exists, a
 * warning is logged and the request is still returned without it.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import session.LoggingEndpointOverride;

import android.content.Context;

import app.agent.BaseAgent;
import app.core2.Agent2;
import app.logging2.RequestResultCallback;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;

import java.util.Map;

public final class LoggingRequestFactory {

   static String errorLogTag;
   static String logTag;
   static String missingCredentialsMessage;
   static String requestLogPrefix;
   public final Agent2 netflixService;
   public final UserAgent userAgent;


   static {
      initStrings(false);
   }

   public LoggingRequestFactory(Agent2 netflixService, UserAgent userAgent) {
      this.netflixService = netflixService;
      this.userAgent = userAgent;
   }

   public static void initStrings(boolean reload) {
      if (reload) {
         initStrings(false);
      }

      errorLogTag = LoggingEventsCLv2HttpsRequest.xorDecode("");
      requestLogPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("");
      logTag = LoggingEventsCLv2HttpsRequest.xorDecode("");
      missingCredentialsMessage = LoggingEventsCLv2HttpsRequest.xorDecode("");
   }

   public final NetflixDataRequest createRequest(Context context, String profileId, String requestKey, String body, Map extraParams, RequestResultCallback resultCallback) {
      StringBuilder builder = new StringBuilder(requestLogPrefix);
      StringBuilder message = builder.append(LoggingEndpointOverride.overrideEnabled);
      Log.debug(logTag, message.toString());
      Agent2 service = this.netflixService;
      // Example: a ready agent with overrideEnabled false yields the MSL request. An agent that is
      // not ready, or the override being on, yields HTTPS, and that request uses the debug URL
      // only when the override is on.
      if(((BaseAgent)service).isReady() && !LoggingEndpointOverride.overrideEnabled) {
         MSLVolleyRequest request = new LoggingEventsCLv2MslRequest(requestKey, body, extraParams, resultCallback);
         MSLUserCredentialRegistry registry = this.userAgent.getMSLUserCredentialRegistry(profileId);
         // A missing registry does not stop the request; it is returned with its credential
         // registry unset.
         if(registry == null) {
            Object[] args = new Object[]{profileId};
            Log.warnFormat(errorLogTag, missingCredentialsMessage, args);
         } else {
            request.credentialRegistry = registry;
         }

         return request;
      } else {
         // Only the HTTPS path needs the Context; the MSL request is built without it.
         return new LoggingEventsCLv2HttpsRequest(context, requestKey, body, resultCallback);
      }
   }
}
