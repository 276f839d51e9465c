package app.message;

/**
 * Stand-in for the MSL protocol core's message factory (the maker's library, which no registry serves): the message
 * control is built with it; the stand-in control builds no MSL messages, so it has nothing to do.
 */
public final class MessageEncoder {
}
