package z2;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the key request data of a message context. */
public interface MslPayload {
}
