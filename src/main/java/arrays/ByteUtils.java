/*
 * Gives callers their own copy of a byte array; null stays null.
 */
package arrays;

/** Byte array helpers. */
public final class ByteUtils {
    public static byte[] copy(byte[] data) { return data == null ? null : data.clone(); }
}
