package app.crypto.envelope;

/** The id of a key that the DRM holds. */
public final class Identifier {
    public final byte[] value;

    public Identifier(byte[] value) { this.value = value; }
}
