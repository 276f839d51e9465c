/*
 * Builds and holds the message-security session used for network requests. The constructor wires
 * codecs, RSA and EC key stores, a profile-backed store and a request factory. It then gets
 * authentication data and handler maps from the subclass, and buildClient turns them into a
 * SessionContext through ClientBuilder. Next, restoreState loads the saved key identities and
 * hands the context to the profile cache, and handshake reloads or wipes stored state when the
 * device identity has changed. setStore repeats the build against another store, and buildRequest
 * and buildPayload shape outgoing requests.
 */
package app.auth2;

import android.content.Context;
import android.os.Looper;

import app.agent.BaseAgent;
import app.cache2.ECKeyStore;
import app.cache2.ProfileCache;
import app.cache2.RsaKeyStore;
import app.cache2.SessionStore;
import app.codec.Base64Codec;
import app.codec.Base64Decoder;
import app.core2.DefaultSessionManager;
import app.core2.DeviceInfoSource;
import app.crypto.envelope.EnvelopeSession;
import app.crypto.envelope.MessageEnvelope;
import app.deviceauth2.DrmSession;
import app.deviceauth2.DeviceAuthManager;
import app.encoding.CryptoContext;
import app.encoding.EncoderFactoryImpl;
import app.encoding.MessageFilter;
import app.message.MessageCodec;
import app.identity.AppConfig;
import app.identity.ConnectionStateHolder;
import app.identity.KeyIdentity;
import app.identity.KeyType;
import app.identity.ServiceContext;
import app.json.JsonObject2;
import app.keyexchange.EntityAuthData;
import app.message.MessageCodec;
import app.message.MessageEncoder;
import app.migration.MigrationRunner;
import app.network.RequestFactory;
import msl.header.HeaderDataBuilder;
import msl.header.HeaderSerializer;
import msl.header.RequestBody;
import app.request.StringDecoder;
import util.ResourceReleaser;
import app.sync.ProfileSyncJob;
import app.sync.SyncJob;
import app.token.CacheKey;
import app.token.ItemRecord;
import com.netflix.mediaclient.util.DecryptingContinuation;
import com.netflix.mediaclient.util.NetworkConnectivity;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.EsnMigrationFailedNoNetworkException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.client.error.KeyRequestFailedException;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MslClientBase implements NetworkBackend, MslClient {
   /**
    * Declared as ServiceContext but cast to DeviceInfoSource in several methods, so it must hold a
    * DeviceInfoSource, which the constructor's parameter type ensures.
    */
   public final ServiceContext config;
   public final Context context;
   /**
    * Cast to DefaultSessionManager throughout, which holds because it is set from the
    * constructor's DefaultSessionManager argument.
    */
   public final AppConfig host;
   public final RequestFactory requestFactory;
   public final EncoderFactoryImpl cryptoSettings;
   public final MessageCodec messageCodec;
   public final RsaKeyStore cacheStore;
   public final ECKeyStore pendingStore;
   public final HeaderSerializer tokenBuilder;
   /**
    * Not final because setStore replaces it; restoreState casts it to ProfileCache, so it must be
    * a ProfileCache whenever restoreState runs.
    */
   public SessionStore store;
   public final MessageFilter keyCache;
   /**
    * Replaced by each setStore call; getMslContext returns whichever context is current.
    */
   public SessionContext client;
   public final AtomicBoolean started;
   static String storeKeyName;
   static String payloadKeyName;
   static String missingStateMsg;
   static String emptyKeyName;
   static String payloadDataKey;
   static String formatTemplate;
   static String mainThreadMsg;
   static String noNetworkEvent;
   static String requestEventName;
   static String reauthEventName;
   static String errorEventName;
   static String noNetworkKey;
   static String errorCategory;
   static String errorTypeKey;
   static String errorCodeKey;
   static String errorStatusKey;
   static String intKeyName;
   static String entityKeyName;

   static {
      // Runs at class load so the strings exist before any constructor, request or event report
      // reads them.
      initClientStrings(false);
   }

   /**
    * The order of steps matters. cryptoSettings must exist before the header serializer and
    * profile cache receive it. The key stores must exist before the subclass's createHandlers
    * reads them. The client must be built before restoreState passes it to the profile cache. The
    * subclass overrides run here, before the subclass constructor's own body. A failing
    * restoreState or handshake ends construction with its exception.
    */
   public MslClientBase(DeviceInfoSource config, DefaultSessionManager callbacks) throws EsnMigrationFailedNoNetworkException, MslCryptoException {
      this.started = new AtomicBoolean(false);
      this.config = config;
      this.context = config.getContext();
      this.host = callbacks;
      this.requestFactory = createRequestFactory(config);
      // Installs a process-wide Base64 codec; buildPayload later casts Base64Codec.instance back
      // to Base64Decoder, so that cast depends on this line having run.
      Base64Codec.setInstance(new Base64Decoder());
      this.cryptoSettings = new EncoderFactoryImpl();
      MessageEncoder encoder = new MessageEncoder();
      StringDecoder decoder = new StringDecoder();
      this.messageCodec = new MessageCodec(encoder, decoder);
      config.getEsn();
      this.cacheStore = new RsaKeyStore(this.getConfig(), this.getCallbacks());
      this.pendingStore = new ECKeyStore(this.getConfig(), this.getCallbacks());
      this.tokenBuilder = new HeaderSerializer(this.cryptoSettings);
      this.store = new ProfileCache(this.context, callbacks, this.cryptoSettings);
      this.keyCache = ResourceReleaser.createFilter(config);
      EntityAuthData authData = this.createEntityAuth();
      SessionStore cache = this.store;
      HashMap keyHandlers = this.createHandlers();
      HashMap extraHandlers = this.createEventHandlers();
      CryptoContext crypto = this.cryptoSettings;
      ClientFilterSet listeners = new ClientFilterSet(this);
      this.client = buildClient(authData, cache, keyHandlers, extraHandlers, crypto, listeners);
      // Throws IllegalArgumentException when the saved connection state holds neither a pending
      // nor an active key identity.
      this.restoreState();
      this.handshake();
   }

   public static void initClientStrings(boolean basis) {
      if (basis) {
         initClientStrings(false);
      }

      storeKeyName = SessionContext.xorDecode("");
      payloadKeyName = SessionContext.xorDecode("");
      missingStateMsg = SessionContext.xorDecode("");
      emptyKeyName = SessionContext.xorDecode("");
      payloadDataKey = SessionContext.xorDecode("");
      formatTemplate = SessionContext.xorDecode("");
      mainThreadMsg = SessionContext.xorDecode("");
      noNetworkEvent = SessionContext.xorDecode("");
      requestEventName = SessionContext.xorDecode("");
      reauthEventName = SessionContext.xorDecode("");
      errorEventName = SessionContext.xorDecode("");
      noNetworkKey = SessionContext.xorDecode("");
      errorCategory = SessionContext.xorDecode("");
      errorTypeKey = SessionContext.xorDecode("");
      errorCodeKey = SessionContext.xorDecode("");
      errorStatusKey = SessionContext.xorDecode("");
      intKeyName = SessionContext.xorDecode("");
      entityKeyName = SessionContext.xorDecode("");
   }

   public abstract URL toUrl(Object handler, String urlString);

   @Override
   public final int getConnectTimeout() {
      // Both the connect and read timeouts are fixed at 60000 ms, one minute.
      return 60000;
   }

   @Override
   public final int getReadTimeout() {
      return 60000;
   }

   @Override
   public final MessageCodec getMslControl() {
      return this.messageCodec;
   }

   @Override
   public final SessionContext getMslContext() {
      return this.client;
   }

   public final ServiceContext getConfig() {
      return this.config;
   }

   public abstract HashMap createHandlers();

   public abstract EntityAuthData createEntityAuth() throws MslCryptoException;

   public abstract HashMap createEventHandlers();

   public final AppConfig getCallbacks() {
      return this.host;
   }

   /**
    * A new context is built because the old one holds the previous store as its time source; the
    * handler maps are created afresh by the subclass. Unlike the constructor, this calls neither
    * restoreState nor handshake.
    */
   public final void setStore(SessionStore nextStore) throws MslCryptoException {
      this.store = nextStore;
      EntityAuthData authData = this.createEntityAuth();
      SessionStore cache = this.store;
      HashMap keyHandlers = this.createHandlers();
      HashMap extraHandlers = this.createEventHandlers();
      CryptoContext crypto = this.cryptoSettings;
      ClientFilterSet listeners = new ClientFilterSet(this);
      this.client = buildClient(authData, cache, keyHandlers, extraHandlers, crypto, listeners);
   }

   /**
    * Looks up the PENDING and ACTIVE key identities in the saved connection state. Each one found
    * is registered with its store under the identity's environment name: pending with the EC
    * store, active with the RSA store. The EC store is updated under its own monitor, so the
    * addition is serialized with any other code that synchronizes on that store.
    */
   public final void restoreState() {
      DeviceInfoSource config = (DeviceInfoSource)this.config;
      config.esnSource.hasChanged();
      DeviceInfoSource reader = (DeviceInfoSource)this.config;
      ConnectionStateHolder stateHolder = reader.stateSource.getConnectionState();
      KeyType rsaType = KeyType.PENDING;
      KeyIdentity rsaIdentity = stateHolder.find(rsaType);
      if (rsaIdentity != null) {
         rsaIdentity.environment.name();
         ECKeyStore pending = this.pendingStore;
         String holderName = rsaIdentity.environment.name();
         String label = rsaIdentity.value;
         synchronized(pending) {
            pending.addKey(holderName, label, true);
         }
      }

      KeyType fallbackType = KeyType.ACTIVE;
      KeyIdentity wrapperIdentity = stateHolder.find(fallbackType);
      if (wrapperIdentity != null) {
         wrapperIdentity.environment.name();
         RsaKeyStore active = this.cacheStore;
         String wrapperHolder = wrapperIdentity.environment.name();
         String wrapperLabel = wrapperIdentity.value;
         active.addKey(wrapperHolder, wrapperLabel);
      }

      // Having neither identity counts as invalid state, and in that case the profile cache never
      // receives the context.
      if (rsaIdentity == null && wrapperIdentity == null) {
         throw new IllegalArgumentException(missingStateMsg);
      } else {
         // This cast needs the store to be a ProfileCache, which the constructor sets up.
         ProfileCache profileCache = (ProfileCache)this.store;
         SessionContext sessionCtx = this.client;
         profileCache.setContext(sessionCtx);
      }
   }

   /**
    * Waits one second when statusCode is positive and returns at once for zero or negative codes.
    * Calling it with a positive code on the Android main thread throws IllegalStateException
    * instead of blocking that thread. An interrupt during the sleep sets the thread's interrupt
    * flag again instead of dropping it.
    */
   public final void sleepIfNeeded(int statusCode) {
      if (statusCode > 0) {
         ((DeviceInfoSource)this.config).stateSource.getClass();
         this.config.getClass();
         if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMsg);
         }

         try {
            Thread.sleep(1000L);
         } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
         }
      }

   }

   public final EnvelopeSession currentSession() {
      ((DefaultSessionManager)this.host).getClass();
      DrmSession provider;
      // The singleton is read under the DeviceAuthManager class lock, and getSession is then
      // called outside that lock.
      synchronized(DeviceAuthManager.class) {
         provider = DeviceAuthManager.instance;
      }
      return provider.getSession();
   }

   /**
    * Reports only while the device has a network connection; errors that occur offline are dropped
    * here. The attributes hold a fixed category under the type key, the current identity's type
    * name under the code key, and the status code as text, so 403 becomes "403".
    */
   public final void reportError(int statusCode, Throwable throwable) {
      DefaultSessionManager callbacks = (DefaultSessionManager)this.host;
      boolean connectionResult = NetworkConnectivity.isConnected(((BaseAgent)callbacks.configStore.delegate).getClientContext().getContext());
      if (connectionResult) {
         DeviceInfoSource reader = (DeviceInfoSource)this.config;
         KeyIdentity source = reader.stateSource.getConnectionState().current;
         ConnectionStateHolder stateHolder = ((DeviceInfoSource)this.config).stateSource.getConnectionState();
         String category = errorCategory;
         String type = errorTypeKey;
         Map hash = new HashMap();
         hash.put(type, category);
         String typeName = source.type.name();
         hash.put(errorCodeKey, typeName);
         String statusText = String.valueOf(statusCode);
         hash.put(errorStatusKey, statusText);
         String event = errorEventName;
         ((DefaultSessionManager)this.host).reportError(event, throwable, hash);
      }
   }

   /**
    * Builds a JSON body with two empty objects, a version field of 1 and, only when payload is
    * non-null, a nested object holding the payload's Base64 text. Each put here passes the value
    * before the field name.
    */
   public final JsonObject2 buildPayload(byte[] payload) {
      JsonObject2 body = new JsonObject2();
      JsonObject2 empty = new JsonObject2();
      String emptyName = emptyKeyName;
      body.put(empty, emptyName);
      empty = new JsonObject2();
      String entityName = entityKeyName;
      body.put(empty, entityName);
      String intField = intKeyName;
      Integer version = 1;
      body.put(version, intField);
      if (payload != null) {
         empty = new JsonObject2();
         // Depends on the constructor having installed a Base64Decoder as the shared codec;
         // otherwise this cast fails.
         Base64Decoder codec = (Base64Decoder)Base64Codec.instance;
         Object encoded = codec.encode(payload);
         String keyName = payloadDataKey;
         empty.put(encoded, keyName);
         keyName = payloadKeyName;
         body.put(empty, keyName);
      }

      return body;
   }

   /**
    * isVector is true for a profile sync job or any bulk request, and false otherwise, so a plain
    * job with isBulk false gives false. Every request built here is encrypted, integrity protected
    * and renewable, is marked not to retry, and times out after 60000 ms.
    */
   public final RequestBody buildRequest(byte[] data, String method, SyncJob job, Boolean connectionInfo, boolean isBulk) {
      boolean isProfileJob = job instanceof ProfileSyncJob;
      boolean isVector;
      if (!isProfileJob && !isBulk) {
         isVector = false;
      } else {
         isVector = true;
      }

      String template = formatTemplate;
      Object[] args = new Object[]{isVector, isBulk, isProfileJob, method};
      String.format(Locale.US, template, args);
      HeaderDataBuilder builder = (new HeaderDataBuilder().setJob(job)).setClient(this);
      builder = builder.setData(data);
      builder = builder.setMethod(method);
      builder = builder.setConnectionInfo(connectionInfo);
      builder = builder.setSerializer(this.tokenBuilder);
      builder = builder.setVector(isVector);
      Boolean flagA = Boolean.FALSE;
      builder = builder.setRetry(flagA);
      Boolean flagB = Boolean.TRUE;
      builder = builder.setEncrypted(flagB);
      builder = builder.setIntegrityProtected(flagB);
      builder = builder.setRequestFactory(this.requestFactory);
      this.config.getClass();
      builder = builder.setRenewable(flagB);
      this.config.getClass();
      int ttl = 60000;
      builder = builder.setTimeout(ttl);
      return builder.build();
   }

   public static RequestFactory createRequestFactory(DeviceInfoSource config) {
      return new RequestFactory(config);
   }

   /**
    * Both handler maps must be non-null, because ClientBuilder rejects a null map with
    * NullPointerException. The store doubles as the builder's time source, and the filter set is
    * passed to the context unchanged.
    */
   public static SessionContext buildClient(EntityAuthData authData, SessionStore cache, Map keyExchangeFactories, Map customHandlers, CryptoContext authFactories, HashSet factoryGets) {
      ClientBuilder builder = new ClientBuilder();
      builder = builder.setEntityAuth(authData);
      builder = builder.setTimeSource(cache);
      builder = builder.putKeyExchanges(keyExchangeFactories);
      builder = builder.putResponseFactories(customHandlers);
      builder = builder.setSettings(authFactories);
      builder = builder.setFilters(factoryGets);
      return builder.build();
   }

   /**
    * Does nothing unless the ESN source reports a change. It then loads the store, runs the
    * migration, restores a saved profile envelope if one can be built, and reports the request
    * event. On a migration, authentication, crypto or key-request failure, the outcome depends on
    * connectivity. Offline, it saves the previous ESN, reports, and throws
    * EsnMigrationFailedNoNetworkException. Online, it wipes the stored keys, tokens and records
    * and reports a re-authentication event without throwing.
    */
   public final void handshake() throws EsnMigrationFailedNoNetworkException {
      DeviceInfoSource reader = (DeviceInfoSource)this.config;
      if (reader.esnSource.hasChanged()) {
         try {
            if (false) {
               throw (MslEntityAuthException)null;
            }

            if (false) {
               throw (KeyRequestFailedException)null;
            }

            this.store.load();
            MigrationRunner.of(this).run();
            SessionStore cache = this.store;
            String storeKeyName = MslClientBase.storeKeyName;
            // Reads the saved profile key from shared preferences through the store's host
            // context; the default is null when nothing is saved.
            String storedState = PrefsStore.getString(((DefaultSessionManager)cache.host).context, storeKeyName, (String)null);
            if (!ResourceReleaser.isEmpty(storedState)) {
               CacheKey entityKeys = cache.getCacheKey();
               ItemRecord currentProfile = cache.getRecord(storedState);
               // Both the cache key and the profile record are needed for the envelope; if either
               // is missing, the store's envelope is left as it was.
               if (entityKeys != null && currentProfile != null) {
                  MessageEnvelope envelope = new MessageEnvelope(storedState, entityKeys, currentProfile);
                  cache.envelope = envelope;
               }
            }

            AppConfig host = this.host;
            String event = MslClientBase.requestEventName;
            ((DefaultSessionManager)host).reportError(event, (Throwable)null, (Map)null);
         } catch (EsnMigrationFailedException | MslEntityAuthException | MslCryptoException | KeyRequestFailedException ex) {
            boolean connectionResult = NetworkConnectivity.isConnected(((BaseAgent)((DefaultSessionManager)this.host).configStore.delegate).getClientContext().getContext());
            if (!connectionResult) {
               DefaultSessionManager callbacks = (DefaultSessionManager)this.host;
               String esnHash = ((DeviceInfoSource)this.config).esnSource.getPrevious().esn;
               Context ctx = callbacks.context;
               // reading the field makes sure the holder class is initialised
               UUID deviceUuid = DecryptingContinuation.uuid;
               // The previous ESN is written before reporting and throwing, so it is persisted
               // even though construction then fails.
               PrefsStore.putString(ctx, noNetworkKey, esnHash);
               String event = MslClientBase.noNetworkEvent;
               ((DefaultSessionManager)this.host).reportError(event, (Throwable)null, (Map)null);
               throw new EsnMigrationFailedNoNetworkException();
            } else {
               // Online, the failure wipes stored state and handshake returns normally, so
               // construction still completes.
               this.clearStore();
               AppConfig host = this.host;
               String event = MslClientBase.reauthEventName;
               ((DefaultSessionManager)host).reportError(event, (Throwable)null, (Map)null);
            }
         }
      }

   }

   /**
    * Clears keys and tokens through the store's own methods, then empties its three entry maps and
    * saves, all under the store's monitor. Code that synchronizes on the store therefore never
    * sees the maps half-cleared or unsaved.
    */
   public final void clearStore() {
      this.store.clearKeys();
      this.store.clearTokens();
      SessionStore cache = this.store;
      synchronized(cache) {
         cache.keyEntries.clear();
         cache.tokenEntries.clear();
         cache.recordEntries.clear();
         cache.save();
      }

      this.host.getClass();
   }
}
