package crypto;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the crypto contexts of the MSL context. */
public interface KeyStore {
}
