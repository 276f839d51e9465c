package app.crypto.envelope;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the device's DRM session. */
public final class EnvelopeSession implements Session {
    public final Object owner;

    public EnvelopeSession(Object owner) { this.owner = owner; }
}
