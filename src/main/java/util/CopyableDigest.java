package util;

/** A digest whose state can be copied, so that a MAC can keep its keyed states. */
public interface CopyableDigest {
}
