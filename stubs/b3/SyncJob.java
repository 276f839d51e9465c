package b3;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the user authentication data of a message context. */
public interface SyncJob {
}
