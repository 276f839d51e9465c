package a3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the default token factory policy. */
public final class DefaultPolicy implements Policy {
}
