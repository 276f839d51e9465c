package crypto;

/** A message digest. */
public interface Digest {
    int getDigestSize();
}
