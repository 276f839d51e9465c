/*
 * Supplies the services a session needs (clock, random source, key store, policy, crypto settings,
 * handlers and listener) by implementing the Session2 callbacks over fields fixed at construction.
 * The constructor replaces a null clock, random source, store, policy, settings or flags with a
 * default object. The resolver, the two maps and the listener are kept as passed, possibly null.
 * Lookups by key read either the instance maps or static registries on the looked-up types, and
 * xorDecode is a static helper the config classes use to build their toString labels.
 */
package app.auth2;

import c3.ResolverKey;
import c3.Session2;
import c3.SessionListener;
import a3.DefaultPolicy;
import a3.Policy;
import b3.Record;
import b3.RecordType;
import crypto.DefaultKeyStore;
import crypto.KeyStore;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import app.crypto.envelope.EnvelopeType;
import app.keyexchange.EntityAuthData;
import app.keyexchange.KeyExchangeProvider;
import app.keyexchange.KeyRequestType;
import app.encoding.CryptoContext;
import app.encoding.EncoderFactoryImpl;
import app.encoding.KeyExchangeScheme;
import y2.Kind;
import y2.Value;
import z2.Checker;

public final class SessionContext extends Session2 {

  public final Map entryMap;
  public final EntityAuthData resolver;
  public final Random random;
  public final KeyStore store;
  public final Clock clock;
  public final CryptoContext settings;
  public final Policy policy;
  public final Map handlerMap;
  public final SessionListener listener;
  public final Set<KeyExchangeScheme> flags;
  /**
   * xorDecode builds this on first use, and later calls reuse it.
   */
  public static char[] keyTable;

  @Override
  public Checker buildChecker() {
    // A fresh set holding the two envelope types is built on each call, whereas the flags set is
    // passed as the same instance every time.
    final Set<EnvelopeType> primaryType = new HashSet<EnvelopeType>();
    primaryType.add(EnvelopeType.PRIMARY);
    primaryType.add(EnvelopeType.SECONDARY);
    return new Checker(primaryType, null, flags, -1);
  }

  @Override
  public Value findValue(final Kind kind) {
    // Returns null for a kind with no entry. The cast throws ClassCastException if the map holds a
    // non-Value under that key, and a null entryMap makes every lookup throw NullPointerException.
    return (Value) entryMap.get(kind);
  }

  @Override
  public boolean isRestricted() { return false; }

  @Override
  public SortedSet sortedValues() {
    // A TreeSet orders values by their natural ordering, so they must be mutually comparable, and
    // values that compare equal collapse into one element.
    return new TreeSet(entryMap.values());
  }

  @Override
  public CryptoContext getSettings() {
    return settings;
  }

  @Override
  public KeyExchangeProvider findHandler(KeyRequestType keyRequestType) {
    return (KeyExchangeProvider) handlerMap.get(keyRequestType);
  }

  @Override
  public long getTime() {
    return clock.now();
  }

  @Override
  public KeyStore getStore() {
    return store;
  }

  @Override
  public SessionListener getListener() {
    return listener;
  }

  @Override
  public Record findRecord(final RecordType recordType) {
    return null;
  }

  @Override
  public Kind findKind(String s) {
    // Reads the static Kind registry rather than this context's maps, so the result does not
    // depend on the context.
    return (Kind) Kind.registry.get(s);
  }

  @Override
  public Random getRandom() {
    return random;
  }

  @Override
  public Policy getPolicy() {
    return policy;
  }

  @Override
  public EntityAuthData getResolver(final ResolverKey resolverKey) {
    // The key is ignored, and every request gets the resolver given to the constructor.
    return resolver;
  }

  @Override
  public RecordType findType(String s) {
    return (RecordType) RecordType.registry.get(s);
  }

  @Override
  public KeyRequestType findKey(String s) {
    return (KeyRequestType) KeyRequestType.registry.get(s);
  }

  public SessionContext(final Clock clock,
                        final Random random,
                        final KeyStore store,
                        final Policy policy,
                        final EntityAuthData resolver,
                        final Map handlerMap, final Map entryMap,
                        final SessionListener listener,
                        final CryptoContext settings,
                        final Set<KeyExchangeScheme> flags) {
    this.clock =
            null != clock ? clock :
                    new SystemClock2();
    this.random =
            null != random ? random :
                    new SecureRandom();
    this.store =
            null != store ? store :
                    new DefaultKeyStore();
    this.policy =
            null != policy ? policy :
                    new DefaultPolicy();
    this.resolver = resolver;
    this.handlerMap = handlerMap;
    this.entryMap = entryMap;
    this.listener = listener;
    this.settings =
            null != settings ? settings :
                    new EncoderFactoryImpl();
    // A default set holding only DEFAULT is built on every construction and kept only when flags
    // is null.
    Set<KeyExchangeScheme> defaultalg = new HashSet<KeyExchangeScheme>();
    defaultalg.add(KeyExchangeScheme.DEFAULT);
    this.flags =
            null != flags ? flags : defaultalg;
  }

  // XORs each character with a lazily built key table.
  public static String xorDecode(String s) {
    int i;
    int h = 3;
    // The table is filled once with 0x7FFF (32767) entries. Each entry is the next value of a
    // running h that starts at 3, and the modulo keeps every entry in 0..62.
    if (keyTable == null) {
      int j = 0x7FFF;
      keyTable = new char[j];
      for (i = 0; i < j; i++) {
        h = (h + (i ^ h) + 116) % 63;
        keyTable[i] = (char) h;
      }
    }
    // Each char is XORed with the table entry at the same index, so applying xorDecode twice
    // returns the input. A string longer than 32767 chars runs past the table and throws
    // ArrayIndexOutOfBoundsException, and a null input throws NullPointerException.
    char[] q = new char[s.length()];
    char[] c = s.toCharArray();
    for (i = 0; i < s.length(); ++i) {
      // q starts zeroed, so += here acts as a plain assignment.
      q[i] += (char) (c[i] ^ keyTable[i]);
    }
    return new String(q);
  }
}
