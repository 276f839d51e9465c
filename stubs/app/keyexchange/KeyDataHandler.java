package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the key exchange bound to the device's session. */
public final class KeyDataHandler implements KeyExchangeProvider {
    public final Object session;

    public KeyDataHandler(Object session) { this.session = session; }
}
