package app.bytes;

/** Key bytes handed to a cipher or MAC: the first {@code length} bytes of the source. */
public final class FixedByteArray {
    public final byte[] data;

    public FixedByteArray(byte[] source, int length) {
        this.data = new byte[length];
        System.arraycopy(source, 0, this.data, 0, length);
    }
}
