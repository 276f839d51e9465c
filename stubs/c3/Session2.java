package c3;

import a3.Policy;
import app.encoding.CryptoContext;
import app.keyexchange.EntityAuthData;
import app.keyexchange.KeyExchangeProvider;
import app.keyexchange.KeyRequestType;
import b3.Record;
import b3.RecordType;
import crypto.KeyStore;
import y2.Kind;
import y2.Value;
import z2.Checker;

import java.util.Random;
import java.util.SortedSet;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the MSL context, through which the core reaches the client's keys, stores and factories. */
public abstract class Session2 {
    public abstract Checker buildChecker();
    public abstract Value findValue(Kind kind);
    public abstract boolean isRestricted();
    public abstract SortedSet sortedValues();
    public abstract CryptoContext getSettings();
    public abstract KeyExchangeProvider findHandler(KeyRequestType type);
    public abstract long getTime();
    public abstract KeyStore getStore();
    public abstract SessionListener getListener();
    public abstract Record findRecord(RecordType type);
    public abstract Kind findKind(String name);
    public abstract Random getRandom();
    public abstract Policy getPolicy();
    public abstract EntityAuthData getResolver(ResolverKey key);
    public abstract RecordType findType(String name);
    public abstract KeyRequestType findKey(String name);
}
