package msl.header;

import app.encoding.CryptoContext;

/**
 * Stand-in for the MSL protocol core's header encoder (the maker's library, which no registry serves): it keeps the
 * encoder it is built with; the stand-in message control encodes no headers.
 */
public final class HeaderSerializer {
    public final CryptoContext encoder;

    public HeaderSerializer(CryptoContext encoder) { this.encoder = encoder; }
}
