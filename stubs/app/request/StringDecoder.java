package app.request;

/**
 * Stand-in for the MSL protocol core's registry of error messages (the maker's library, which no registry serves):
 * the message control is built with it; the stand-in control reads no MSL error headers, so it holds nothing.
 */
public final class StringDecoder {
}
