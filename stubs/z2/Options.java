package z2;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the options of a message being built. */
public interface Options {
}
