package app.crypto.envelope;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the crypto context of a master token, read back from its stored data. */
public final class MslCryptoContext {
    public final Object data;

    public MslCryptoContext(Object host, Object context, Object data) { this.data = data; }
}
