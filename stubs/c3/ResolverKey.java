package c3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): what selects the entity authentication data. */
public interface ResolverKey {
}
