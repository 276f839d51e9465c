package app.crypto.envelope;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): makes the crypto contexts of token responses. */
public final class CryptoContextFactory implements y2.Value {
    public final Object host;

    public CryptoContextFactory(Object host) { this.host = host; }
}
