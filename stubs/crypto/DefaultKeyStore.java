package crypto;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the default crypto contexts. */
public final class DefaultKeyStore implements KeyStore {
}
