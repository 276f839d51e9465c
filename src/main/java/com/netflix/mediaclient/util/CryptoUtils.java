package com.netflix.mediaclient.util;

import android.util.Base64;

import com.netflix.mediaclient.Log;

/**
 * Provides cryptographic utility functions.
 *
 */
public abstract class CryptoUtils {
    static String unpadSuffix;

    static String inputLengthLabel;
    static String emptyInputMessage;
    static String paddingStartLabel;
    static String logTag;
    static String unpadByteLabel;
    static String hexDigits;
    static String nullInputMessage;
    static String padByteLabel;

    static {
        initStrings(false);
    }

    public static String toHex( byte[] bytes ) {
        if( bytes == null ) {
            return "";
        }
        final StringBuilder hex = new StringBuilder(bytes.length * 2);
        for(int index = 0; index < bytes.length; index++) {
            byte byteValue = bytes[index];
            hex.append(hexDigits.charAt((byteValue >> 4) & 0x0F))
                    .append(hexDigits.charAt(byteValue & 0x0F));
        }
        return hex.toString();
    }

    public static void initStrings(boolean firstPass) {
        if (firstPass) {
            initStrings(false);
        }
        unpadSuffix = StringDecoder.decode("");
        inputLengthLabel = StringDecoder.decode("");
        emptyInputMessage = StringDecoder.decode("");
        paddingStartLabel = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
        unpadByteLabel = StringDecoder.decode("");
        hexDigits = StringDecoder.decode("");
        nullInputMessage = StringDecoder.decode("");
        padByteLabel = StringDecoder.decode("");
    }

    public static String toBase64( byte[] bytes ) {
        String base64 = "";
        if( bytes != null ) {
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return base64;
    }

    /**
     * Pads the block of bytes up to a multiple of 16 bytes; every padding byte holds the
     * number of padding bytes. Returns a new padded block of bytes.
     * @param bytes  the block of bytes to be padded.
     * @return a new padded block of bytes.
     */
    public static byte[] pad( byte[] bytes ) {
        if( bytes == null ) {
            throw new IllegalArgumentException(nullInputMessage);
        }

        Log.debug(logTag, inputLengthLabel + bytes.length);
        Log.debug(logTag, paddingStartLabel);

        //
        // Computing the padding will take the following steps:
        //      1. Compute the number of bytes of padding required which will bring the plain text
        //         up to a multiple of the block size.
        //      2. Create a new array whose length will be the new padded length. This length will
        //         be the length of the plain text plus the number of padding bytes.
        //      3. Store the number of padding bytes in each of the padding bytes.
        //      4. Return the padded block.
        //
        final byte paddingLength = (byte) ((16 -
                (bytes.length % 16)));
        Log.debug(logTag, padByteLabel + paddingLength);

        byte[] paddedBytes = new byte[bytes.length + paddingLength];
        for( int index = 0; index < bytes.length; index++ ) {
            paddedBytes[index] = bytes[index];
        }
        for( int index = 0; index < paddingLength; index++ ) {
            paddedBytes[bytes.length + index] = paddingLength;
        }

        return paddedBytes;
    }

    /**
     * Removes the padding added by {@link #pad(byte[])}. Returns a new unpadded block of
     * bytes.
     * @param bytes  the padded block of bytes.
     * @return a new unpadded block of bytes.
     */
    public static byte[] unpad( final byte[] bytes ) {
        if( (bytes == null) || (bytes.length < 1) ) {
            throw new IllegalArgumentException(emptyInputMessage);
        }

        //
        // Computing the unpadded bytes will take the following steps:
        //      1. Extract the number of bytes of padding added to the plain text.
        //      2. Create a new array whose length will be the new unpadded length. This length
        //         will be the length of the plain text minus the number of padding bytes.
        //      3. Store the non-padded bytes.
        //      4. Return the unpadded block of bytes.
        //
        final byte paddingLength = bytes[bytes.length - 1];
        Log.debug(logTag, unpadByteLabel + paddingLength + unpadSuffix);

        byte[] unpaddedBytes = new byte[bytes.length - paddingLength];
        for( int index = 0; index < unpaddedBytes.length; index++ ) {
            unpaddedBytes[index] = bytes[index];
        }

        return unpaddedBytes;
    }
}
