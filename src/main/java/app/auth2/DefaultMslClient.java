/*
 * Supplies the pieces that MslClientBase asks for while it builds the session. These are
 * key-request handlers for RSA, EC and device-session data, the entity authentication data, a
 * crypto-context factory, and URL parsing with a fallback. The base constructor calls these
 * overrides before this constructor's body runs, so they read only fields the base has already
 * set. CryptoInit.init runs only after that whole setup has finished.
 */
package app.auth2;

import app.cache2.ECKeyStore;
import app.cache2.RsaKeyStore;
import app.codec.CryptoInit;
import app.core2.DefaultSessionManager;
import app.core2.DeviceInfoSource;
import app.crypto.envelope.CryptoContextFactory;
import app.keyexchange.EcKeyRequestHandler;
import app.keyexchange.EntityAuthData;
import app.keyexchange.KeyDataHandler;
import app.keyexchange.KeyDataType;
import app.keyexchange.KeyRequestHandler;
import app.keyexchange.KeyRequestType;
import app.request.EntityAuthFactory;
import app.response.KeyIdConstants;
import app.support.DeviceSession;
import app.support.MslNonceStore;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class DefaultMslClient extends MslClientBase {
   static int sessionCode = 7413;

   @Override
   public final URL toUrl(Object handler, String urlString) {
      try {
         // A malformed string does not propagate; the session manager's configured URL is returned
         // instead.
         return new URL(urlString);
      } catch (MalformedURLException ex) {
         DefaultSessionManager mgr = (DefaultSessionManager)this.host;
         return mgr.configStore.buildUrl();
      }
   }

   @Override
   public final HashMap createHandlers() {
      DeviceInfoSource config = (DeviceInfoSource)this.config;
      String cachedEsn = config.getEsn();
      // cacheStore and pendingStore are assigned by the base constructor before it calls this
      // method.
      RsaKeyStore keyCache = this.cacheStore;
      ECKeyStore keyHolder = this.pendingStore;
      DeviceSession deviceSession = new DeviceSession(cachedEsn);
      // KeyRequestType and KeyDataType keys share one raw map, which buildClient hands to
      // ClientBuilder as the key-exchange map.
      HashMap handlers = new HashMap();
      KeyRequestType reqTypeRsa = KeyRequestType.RSA;
      KeyRequestHandler rsaHandler = new KeyRequestHandler(keyCache, new MslNonceStore());
      handlers.put(reqTypeRsa, rsaHandler);
      KeyRequestType reqTypeEc = KeyRequestType.EC;
      EcKeyRequestHandler ecHandler = new EcKeyRequestHandler(keyHolder, new MslNonceStore());
      handlers.put(reqTypeEc, ecHandler);
      KeyDataHandler dataHandler = new KeyDataHandler(deviceSession);
      handlers.put(KeyDataType.DEVICE_SESSION, dataHandler);
      return handlers;
   }

   public DefaultMslClient(DeviceInfoSource config, DefaultSessionManager sessionManager) throws EsnMigrationFailedNoNetworkException, MslCryptoException {
      super(config, sessionManager);
      CryptoInit.init();
   }

   @Override
   public final EntityAuthData createEntityAuth() throws MslCryptoException {
      return EntityAuthFactory.create(this.config);
   }

   @Override
   public final HashMap createEventHandlers() {
      HashMap handlerMap = new HashMap();
      handlerMap.put(KeyIdConstants.cryptoContextId, new CryptoContextFactory(this.host));
      return handlerMap;
   }
}
