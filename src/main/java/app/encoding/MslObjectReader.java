package app.encoding;

/** Reads MSL objects one after the other from a stream. */
public abstract class MslObjectReader {
}
