package digests;

/** Takes input into a digest. */
public interface DigestUpdater {
    void update(byte[] data, int offset, int length);
}
