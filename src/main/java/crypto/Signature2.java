package crypto;

/** The bytes of a signature. */
public final class Signature2 {
    public final byte[] bytes;

    public Signature2(byte[] bytes) { this.bytes = bytes; }
}
