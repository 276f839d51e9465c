package z2;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): what selects the user authentication data. */
public interface Selector {
}
