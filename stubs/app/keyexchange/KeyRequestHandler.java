package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the RSA key exchange over the client's RSA keys. */
public final class KeyRequestHandler implements KeyExchangeProvider {
    public final Object keys;
    public final Object nonces;

    public KeyRequestHandler(Object keys, Object nonces) {
        this.keys = keys;
        this.nonces = nonces;
    }
}
