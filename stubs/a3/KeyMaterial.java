package a3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a certificate of a message context. */
public interface KeyMaterial {
}
