package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a key exchange factory. */
public interface KeyExchangeProvider {
}
