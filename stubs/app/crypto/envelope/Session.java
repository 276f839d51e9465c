package app.crypto.envelope;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a DRM session whose keys the messages are protected with. */
public interface Session {
}
