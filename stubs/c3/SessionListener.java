package c3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the MSL store, which the context hands the core. */
public interface SessionListener {
}
