package app.crypto.envelope;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a compression algorithm of messages. */
public enum EnvelopeType { PRIMARY, SECONDARY }
