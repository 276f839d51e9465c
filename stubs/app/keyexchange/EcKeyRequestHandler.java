package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the elliptic-curve key exchange over the client's EC keys. */
public final class EcKeyRequestHandler implements KeyExchangeProvider {
    public final Object keys;
    public final Object nonces;

    public EcKeyRequestHandler(Object keys, Object nonces) {
        this.keys = keys;
        this.nonces = nonces;
    }
}
