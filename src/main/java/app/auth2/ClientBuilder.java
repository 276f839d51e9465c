/*
 * Collects session settings through chained setters, then turns them into a SessionContext in
 * build. Key-exchange and response entries are each gathered as a pair of parallel lists, one list
 * of keys and one of values, filled in the same order by putKeyExchanges and putResponseFactories.
 * build zips each pair back into a map by index. Every setter returns the same builder, so calls
 * can be chained in any order before build. build only reads the lists and never resets them, so
 * it can be called more than once. The static labels are set when the class loads and are read
 * only by toString.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import a3.Policy;
import c3.SessionListener;
import crypto.KeyStore;
import app.encoding.CryptoContext;
import app.encoding.KeyExchangeScheme;
import app.keyexchange.EntityAuthData;
import app.keyexchange.KeyExchangeProvider;
import app.keyexchange.KeyRequestType;
import y2.Kind;
import y2.Value;

public class ClientBuilder {
   private Clock clientConfig;
   private Random random;
   private KeyStore keyStore;
   private Policy signer;
   private EntityAuthData entityAuth;
   /**
    * Holds the keys of every map passed to putKeyExchanges; index i here pairs with index i in
    * keyExchangeFactories, so the two lists must always grow together.
    */
   private ArrayList<KeyRequestType> keyExchangeTypes;
   private ArrayList<KeyExchangeProvider> keyExchangeFactories;
   /**
    * Same pairing rule as keyExchangeTypes: index i of responseTypes matches index i of
    * responseFactories.
    */
   private ArrayList<Kind> responseTypes;
   private ArrayList<Value> responseFactories;
   private SessionListener timeSource;
   private RsaKeyStoreSource tokenStore;
   private KeyStore listener;
   private CryptoContext settings;
   private Set<KeyExchangeScheme> filters;
   static String nullMapMsg;
   static String nullResponseMapMsg;
   static String filtersLabel;
   static String tokenStoreLabel;
   static String responseFactoriesLabel;
   static String keyStoreLabel;
   static String keyExchangeFactoriesLabel;
   static String keyExchangeTypesLabel;
   static String randomLabel;
   static String responseTypesLabel;
   static String clientConfigLabel;
   static String timeSourceLabel;
   static String signerLabel;
   static String listenerLabel;
   static String settingsLabel;
   static String entityAuthLabel;

   static {
      // Runs when the class loads, so the labels are assigned before any toString call can read
      // them.
      initBuilderStrings(false);
   }

   /**
    * The set is kept as given and passed on unchanged by build.
    */
   public ClientBuilder setFilters(Set<KeyExchangeScheme> forbidden) {
      this.filters = forbidden;
      return this;
   }

   public ClientBuilder setEntityAuth(EntityAuthData auth) {
      this.entityAuth = auth;
      return this;
   }

   public ClientBuilder setSettings(CryptoContext config) {
      this.settings = config;
      return this;
   }

   public ClientBuilder setTimeSource(SessionListener provider) {
      this.timeSource = provider;
      return this;
   }

   /**
    * Appends each entry in the map's iteration order; a null map is rejected, while an empty map
    * still creates the two lists. A second call appends rather than replaces, so a type given in
    * both calls appears twice in the lists. build then keeps the value added last, because
    * LinkedHashMap.put overwrites the value but keeps the key's first position.
    */
   public ClientBuilder putKeyExchanges(Map<? extends KeyRequestType, ? extends KeyExchangeProvider> exchanges) {
      if (exchanges == null) {
         throw new NullPointerException(nullMapMsg);
      } else {
         // Both lists are created together, so checking only the type list is enough.
         if (this.keyExchangeTypes == null) {
            this.keyExchangeTypes = new ArrayList<>();
            this.keyExchangeFactories = new ArrayList<>();
         }

         for (Map.Entry<? extends KeyRequestType, ? extends KeyExchangeProvider> entry : exchanges.entrySet()) {
            this.keyExchangeTypes.add(entry.getKey());
            this.keyExchangeFactories.add(entry.getValue());
         }

         return this;
      }
   }

   public SessionContext build() {
      // Zero, one and many entries take different paths: an immutable empty map, a singleton map,
      // or an unmodifiable view over a LinkedHashMap.
      int keyCount = this.keyExchangeTypes == null ? 0 : this.keyExchangeTypes.size();
      Object keyMap;
      if (keyCount != 0) {
         if (keyCount != 1) {
            // Capacity is about n * 4/3 + 1, enough for n entries at the default load factor of
            // 0.75. For 6 entries: 1 + 6 + (6 - 3) / 3 = 8. For 2 entries: 1 + 2 + (-1) / 3 = 3,
            // since integer division truncates toward zero. From 2^30 entries up the sum could
            // overflow, so Integer.MAX_VALUE is used instead.
            int capacity = Integer.MAX_VALUE;
            if (this.keyExchangeTypes.size() < 1073741824) {
               capacity = 1 + this.keyExchangeTypes.size() + (this.keyExchangeTypes.size() - 3) / 3;
            }

            Map exchangeMap = new LinkedHashMap(capacity);

            // Rebuilds the pairs by shared index; if a key repeats, the later value wins but the
            // key keeps its first position in iteration order.
            for(int i = 0; i < this.keyExchangeTypes.size(); ++i) {
               KeyRequestType reqType = this.keyExchangeTypes.get(i);
               KeyExchangeProvider factory = this.keyExchangeFactories.get(i);
               exchangeMap.put(reqType, factory);
            }

            // Only the unmodifiable view leaves build, so the returned map cannot be changed
            // through it.
            keyMap = Collections.unmodifiableMap(exchangeMap);
         } else {
            // Exactly one pair: a singleton map avoids allocating a hash table.
            KeyRequestType singleType = this.keyExchangeTypes.get(0);
            KeyExchangeProvider singleFactory = this.keyExchangeFactories.get(0);
            keyMap = Collections.singletonMap(singleType, singleFactory);
         }
      } else {
         keyMap = Collections.emptyMap();
      }

      // keyCount is reused for the response lists, and the same zero, one or many split follows.
      if (this.responseTypes == null) {
         keyCount = 0;
      } else {
         keyCount = this.responseTypes.size();
      }

      Object handlerMap;
      if (keyCount != 0) {
         if (keyCount != 1) {
            int capacity = Integer.MAX_VALUE;
            if (this.responseTypes.size() < 1073741824) {
               // Same capacity rule as for key exchanges: 4 entries give 1 + 4 + 1 / 3 = 5.
               capacity = 1 + this.responseTypes.size() + (this.responseTypes.size() - 3) / 3;
            }

            Map handlerMapBuilder = new LinkedHashMap(capacity);

            for(int i = 0; i < this.responseTypes.size(); ++i) {
               Kind typeId = this.responseTypes.get(i);
               Value factoryHandler = this.responseFactories.get(i);
               handlerMapBuilder.put(typeId, factoryHandler);
            }

            handlerMap = Collections.unmodifiableMap(handlerMapBuilder);
         } else {
            Kind handlerType = this.responseTypes.get(0);
            Value handlerFactory = this.responseFactories.get(0);
            handlerMap = Collections.singletonMap(handlerType, handlerFactory);
         }
      } else {
         handlerMap = Collections.emptyMap();
      }

      Clock clientConfig = this.clientConfig;
      Random random = this.random;
      KeyStore keyStore = this.keyStore;
      Policy signer = this.signer;
      EntityAuthData entityAuth = this.entityAuth;
      SessionListener timeSource = this.timeSource;
      CryptoContext settings = this.settings;
      Set<KeyExchangeScheme> filters = this.filters;
      // Any field that was never set is passed to SessionContext as null.
      return new SessionContext(clientConfig, random, keyStore, signer, entityAuth, (Map)keyMap, (Map)handlerMap, timeSource, settings, filters);
   }

   /**
    * Same append rules as putKeyExchanges, applied to the response lists. A null map is rejected,
    * repeated calls accumulate, and in build the last value for a repeated key wins.
    */
   public ClientBuilder putResponseFactories(Map<? extends Kind, ? extends Value> factories) {
      if (factories == null) {
         throw new NullPointerException(nullResponseMapMsg);
      } else {
         if (this.responseTypes == null) {
            this.responseTypes = new ArrayList<>();
            this.responseFactories = new ArrayList<>();
         }

         for (Map.Entry<? extends Kind, ? extends Value> entry : factories.entrySet()) {
            this.responseTypes.add(entry.getKey());
            this.responseFactories.add(entry.getValue());
         }

         return this;
      }
   }

   /**
    * Assigns every label from SessionContext.xorDecode. With true, the assignments run twice:
    * first through the recursive call with false, then again here.
    */
   public static void initBuilderStrings(boolean enable) {
      if (enable) {
         initBuilderStrings(false);
      }

      filtersLabel = SessionContext.xorDecode("");
      tokenStoreLabel = SessionContext.xorDecode("");
      responseFactoriesLabel = SessionContext.xorDecode("");
      keyStoreLabel = SessionContext.xorDecode("");
      keyExchangeFactoriesLabel = SessionContext.xorDecode("");
      keyExchangeTypesLabel = SessionContext.xorDecode("");
      nullMapMsg = SessionContext.xorDecode("");
      randomLabel = SessionContext.xorDecode("");
      responseTypesLabel = SessionContext.xorDecode("");
      clientConfigLabel = SessionContext.xorDecode("");
      nullResponseMapMsg = SessionContext.xorDecode("");
      timeSourceLabel = SessionContext.xorDecode("");
      signerLabel = SessionContext.xorDecode("");
      listenerLabel = SessionContext.xorDecode("");
      settingsLabel = SessionContext.xorDecode("");
      entityAuthLabel = SessionContext.xorDecode("");
   }

   @Override
   public String toString() {
      // Joins each label with its field value in a fixed order; fields that are null print as
      // "null" through string concatenation.
      return clientConfigLabel + this.clientConfig + randomLabel + this.random + keyStoreLabel + this.keyStore + signerLabel + this.signer + entityAuthLabel + this.entityAuth + keyExchangeTypesLabel + this.keyExchangeTypes + keyExchangeFactoriesLabel + this.keyExchangeFactories + responseTypesLabel + this.responseTypes + responseFactoriesLabel + this.responseFactories + timeSourceLabel + this.timeSource + tokenStoreLabel + this.tokenStore + listenerLabel + this.listener + settingsLabel + this.settings + filtersLabel + this.filters + "";
   }
}
