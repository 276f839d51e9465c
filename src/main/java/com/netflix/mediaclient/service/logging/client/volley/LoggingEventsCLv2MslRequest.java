/*
 * Sends one logging-events batch over the MSL message layer and reports success or failure for
 * requestKey to an optional listener. The constructor builds the headers once, adding a
 * content-type header and each extraParams entry. createRequest resolves the endpoint from the
 * session configuration, encodes the payload through the client's message codec, runs the call on
 * a DefaultExecutor and releases it afterwards. Response bodies are only logged, at verbose level.
 */
package com.netflix.mediaclient.service.logging.client.volley;

import app.auth2.MslClientBase;
import app.auth2.NetworkBackend;
import app.auth2.NetworkCall;
import msl.header.RequestBody;
import app.logging2.RequestResultCallback;
import app.volley.VolleyRequestAgent;

import app.sync.SyncJob;

import com.netflix.android.volley.Request;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.NetflixStatus;

import result.EmptyResult;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import transport.DefaultExecutor;
import transport.ConnectionConfig;
import transport.NetworkResult;
import transport.RequestExecutor;

import listener.ResultListener;

import util.ResourceReleaser;

import app.core2.DefaultSessionManager;

class LoggingEventsCLv2MslRequest extends ClientLoggingMslRequest<String> {

   static String constructLogMessage;
   static String contentType;
   static String headerName;
   static String logTag3;
   static String responseLogPrefix;
   static String urlPathKey;
   public final ResultListener callback;
   public final String requestKey;
   public final String body;
   public final Map extraParams;


   static {
      initStrings16(false);
   }

   public LoggingEventsCLv2MslRequest(String requestKey, String body, Map extraParams, RequestResultCallback resultCallback) {
      Log.debug(logTag3, constructLogMessage);
      this.callback = resultCallback;
      this.requestKey = requestKey;
      this.body = body;
      this.extraParams = extraParams;
      // Headers are built after the fields are assigned, because buildHeaders reads extraParams;
      // the returned map is not kept here.
      this.buildHeaders();
   }

   public static void initStrings16(boolean reload) {
      if (reload) {
         initStrings16(false);
      }

      responseLogPrefix = LoggingEventsCLv2HttpsRequest.xorDecode("");
      logTag3 = LoggingEventsCLv2HttpsRequest.xorDecode("");
      headerName = LoggingEventsCLv2HttpsRequest.xorDecode("");
      contentType = LoggingEventsCLv2HttpsRequest.xorDecode("");
      constructLogMessage = LoggingEventsCLv2HttpsRequest.xorDecode("");
      urlPathKey = LoggingEventsCLv2HttpsRequest.xorDecode("");
   }

   @Override
   public final void deliverSuccess(String response) {
      ResultListener listener = this.callback;
      if(listener != null) {
         listener.onRequestSucceeded(this.requestKey);
      }
   }

   @Override
   public final void notifyFailure(NetflixStatus status) {
      ResultListener listener = this.callback;
      if(listener != null) {
         String key = this.requestKey;
         listener.onRequestFailed(key);
      }
   }

   @Override
   public final Request.Priority getPriority() {
      return Request.Priority.a;
   }

   @Override
   public final NetworkResult createRequest(byte[] payload, Map headers, String name, SyncJob job) throws IOException {
      NetworkBackend backend = this.mslStore;
      List emptyList = Collections.emptyList();
      MslClientBase clientBase = (MslClientBase)backend;
      RequestExecutor executor = new DefaultExecutor(clientBase);
      Boolean cached = Boolean.FALSE;
      // The endpoint is found by walking from the MSL client's host through the session manager's
      // config store to the Volley agent's context holder; each cast throws ClassCastException if
      // a runtime type differs.
      String endpoint = ((VolleyRequestAgent)((DefaultSessionManager)clientBase.host).configStore.delegate).contextHolder.buildUrlString(urlPathKey);
      URL url = new URL(endpoint);
      RequestBody request = clientBase.buildRequest(payload, name, job, cached, false);
      NetworkCall call = new NetworkCall();
      // Timeouts come from the MSL client, and the headers passed in are used unchanged.
      ConnectionConfig connectionConfig = new ConnectionConfig(clientBase.getConnectTimeout(), clientBase.getReadTimeout(), url, headers, null, emptyList);
      call.config = connectionConfig;
      call.future = clientBase.messageCodec.request(clientBase.client, request, connectionConfig);

      // The finally block releases the call whether execute returns or throws IOException.
      try {
         return executor.execute(call);
      } finally {
         ResourceReleaser.release(call);
      }
   }

   @Override
   public final void parseBody(byte[] data) {
      // The response text is built only when logging is on; nothing is kept from the parsed body.
      if(Log.enabled) {
         String text = new String(data);
         StringBuilder builder = new StringBuilder(responseLogPrefix);
         String message = builder.append(text).toString();
         Log.verbose(logTag3, message);
      }
   }

   @Override
   public final String d() {
      return contentType;
   }

   @Override
   public final Map buildHeaders() {
      Map headers = super.buildHeaders();
      // Content type goes in first, so an extraParams entry with the same header name replaces it;
      // each value is cast to String and throws ClassCastException otherwise.
      headers.put(headerName, contentType);
      Map params = this.extraParams;
      if(params != null && !params.isEmpty()) {
         for(String key : (Set<String>)this.extraParams.keySet()) {
            headers.put(key, (String)this.extraParams.get(key));
         }
      }

      return headers;
   }

   @Override
   public final Object getQueryParams() {
      return EmptyResult.EMPTY;
   }

   @Override
   public final String getBodyString() {
      return this.body;
   }

   @Override
   public final void prepareSend() {}
}
