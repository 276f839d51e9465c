package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the device's entity authentication data. */
public interface EntityAuthData {
}
