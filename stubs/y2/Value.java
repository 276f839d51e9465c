package y2;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a token response factory. */
public interface Value {
}
