package netflix.lifecycle;

import com.netflix.mediaclient.StatusCode;

/**
 * Status code exception thrown to indicate an error which maps to a particular
 * error code.
 */
public final class StatusCodeException extends FailureStatus {
    public static char[] xorKeys;
    static String messagePrefix;

    static {
        initMessagePrefix(false);
    }

    /**
     * Constructs the exception with the provided status code.
     *
     * @param statusCode
     *        The status code.
     */
    public StatusCodeException(final StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Gets the message for the exception.
     */
    @Override
    public final String getMessage() {
        return null;
    }

    /**
     * @return False, indicating the error is not fatal.
     */
    @Override
    public final boolean isFatal() {
        return false;
    }

    /**
     * Gets a detailed string for this object.
     *
     * @return
     *        The string.
     */
    @Override
    public final String toString() {
        return messagePrefix + statusCode;
    }

    /**
     * XOR decode the input.
     *
     * @param input
     *        The input string.
     *
     * @return
     *        The decoded string.
     */
    public static String xorDecode(final String input) {
        char begin;

        if (xorKeys == null) {

            xorKeys = new char[32767];
            begin = 3;

            for (char b = 0; b < 32767; b++) {

                final char k = (char)((begin + (b ^ begin) + 88) % 63);

                xorKeys[b] = k;
                begin = k;
            }
        }

        final char[] result = new char[input.length()];
        final char[] inputChars = input.toCharArray();

        for (int j = 0; j < input.length(); j++) {

            final int k = j;

            result[k] += (char)(inputChars[j] ^ xorKeys[j]);
        }

        return new String(result);
    }

    /**
     * Decodes the prefix used by toString().
     */
    public static void initMessagePrefix(boolean initRequired) {
        if (initRequired) {
            initMessagePrefix(false);
        }

        messagePrefix = xorDecode("");
    }

}
