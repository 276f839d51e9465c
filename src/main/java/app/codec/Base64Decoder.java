package app.codec;

import java.util.Base64;

/**
 * Base64 encoding and decoding. {@link #DECODE_TABLE} gives each byte's 6-bit value, -1 for the padding sign, -5 for
 * white space and -9 for bytes that are not Base64; {@link #decodeQuad} decodes one group of four.
 */
public final class Base64Decoder {
    public static final byte[] DECODE_TABLE = new byte[256];

    static {
        java.util.Arrays.fill(DECODE_TABLE, (byte) -9);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) DECODE_TABLE[alphabet.charAt(i)] = (byte) i;
        DECODE_TABLE['='] = -1;
        for (char c : new char[] {' ', '\t', '\n', '\r', '\f'}) DECODE_TABLE[c] = -5;
    }

    public String encode(byte[] data) { return Base64.getEncoder().encodeToString(data); }

    public byte[] decode(String text) { return Base64.getMimeDecoder().decode(text); }

    /** Decodes the four bytes of {@code source} into {@code destination} at {@code offset}; returns the bytes written. */
    public static int decodeQuad(byte[] source, byte[] destination, int offset, int options) {
        int b0 = DECODE_TABLE[source[0] & 0xFF], b1 = DECODE_TABLE[source[1] & 0xFF];
        int bits = b0 << 18 | b1 << 12;
        destination[offset] = (byte) (bits >>> 16);
        if (source[2] == '=') return 1;
        bits |= DECODE_TABLE[source[2] & 0xFF] << 6;
        destination[offset + 1] = (byte) (bits >>> 8);
        if (source[3] == '=') return 2;
        bits |= DECODE_TABLE[source[3] & 0xFF];
        destination[offset + 2] = (byte) bits;
        return 3;
    }
}
