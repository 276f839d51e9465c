package app.encoding;

/** A filter of the MSL client's message streams. */
public interface MessageFilter {
}
