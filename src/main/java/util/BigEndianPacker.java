/*
 * Puts an int's four bytes at out[offset..offset+3], most significant first: 0x0A0B0C0D gives 0A
 * 0B 0C 0D.
 */
package util;

/** Writes integers in big-endian order. */
public final class BigEndianPacker {
    public static void intToBigEndian(byte[] out, int value, int offset) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }
}
