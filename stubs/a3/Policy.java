package a3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the token factory policy. */
public interface Policy {
}
