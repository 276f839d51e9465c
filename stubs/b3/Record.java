package b3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a user authentication factory. */
public interface Record {
}
