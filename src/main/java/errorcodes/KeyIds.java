package errorcodes;

/** Key ids that ciphertext envelopes carry. */
public final class KeyIds {
    /** The id of an envelope made without a key id. */
    public static final String DEFAULT = null;
}
