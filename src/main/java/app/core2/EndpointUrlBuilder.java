/*
 * Builds the service endpoint URL as urlPrefix + host + urlSuffix. The host comes from a stored
 * preference when one is set, and otherwise from the environment loaded through
 * ServiceUrlProvider. The delegate must be a VolleyRequestAgent, whose contextHolder supplies the
 * Context for both lookups.
 */
package app.core2;

import app.deviceauth.ServiceUrlProvider;
import app.volley.DataSource;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class EndpointUrlBuilder {
   static String urlLogTag;
   static String defaultHost;
   static String hostPreferenceKey;
   static String tertiaryHost;
   static String invalidHostLogPrefix;
   static String malformedUrlMessage;
   static String urlPrefix;
   static String secondaryHost;
   static String urlSuffix;
   static String primaryHost;
   public final DataSource delegate;

   static {
      initStrings(false);
   }

   public final URL buildUrl() {
      ServiceUrlProvider provider = ((VolleyRequestAgent)this.delegate).contextHolder;
      String suffix = urlSuffix;
      // A missing preference falls back to an empty value, which sends control to the environment
      // branch.
      String host = PrefsStore.getString(provider.context, hostPreferenceKey, "");
      // A stored host wins over the environment and is used unchanged; it is only logged.
      if(!StringUtils.isEmpty(host)) {
         if(Log.enabled) {
            StringBuilder message = new StringBuilder(invalidHostLogPrefix);
            Log.debug(urlLogTag, message.append(host).toString());
         }
      } else {
         // no stored host: choose one by the configured environment
         host = defaultHost;
         // Ordinal 0 maps to defaultHost, 1 to primaryHost, 2 to secondaryHost and 3 to
         // tertiaryHost. Any other ordinal keeps the defaultHost set above. For example, ordinal 2
         // passes the first two tests and picks secondaryHost.
         int ordinal = ServiceUrlProvider.loadEnvironment(provider.context).ordinal();
         if(ordinal != 0) {
            if(ordinal != 1) {
               if(ordinal != 2) {
                  if(ordinal == 3) {
                     host = tertiaryHost;
                  }
               } else {
                  host = secondaryHost;
               }
            } else {
               host = primaryHost;
            }
         } else {
            host = defaultHost;
         }
      }

      StringBuilder builder = new StringBuilder(urlPrefix).append(host).append(suffix);

      try {
         return new URL(builder.toString());
      } catch (MalformedURLException e) {
         // A bad host or prefix surfaces as an unchecked IllegalStateException, so callers handle
         // no MalformedURLException.
         throw new IllegalStateException(malformedUrlMessage, e);
      }
   }

   public EndpointUrlBuilder(DataSource source) {
      this.delegate = source;
   }

   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      invalidHostLogPrefix = StringDecoder.decodeString("");
      urlSuffix = StringDecoder.decodeString("");
      defaultHost = StringDecoder.decodeString("");
      secondaryHost = StringDecoder.decodeString("");
      primaryHost = StringDecoder.decodeString("");
      urlPrefix = StringDecoder.decodeString("");
      malformedUrlMessage = StringDecoder.decodeString("");
      hostPreferenceKey = StringDecoder.decodeString("");
      tertiaryHost = StringDecoder.decodeString("");
      urlLogTag = StringDecoder.decodeString("");
   }
}
