package app.response;

import y2.Kind;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the token response schemes the client handles. */
public final class KeyIdConstants {
    public static final Kind cryptoContextId = new Kind();
}
