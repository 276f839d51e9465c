package app.support;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the nonces a key exchange has used. */
public final class MslNonceStore {
}
