package app.crypto.derive;

/** What a key response is provided for: the key set that the DRM keeps from it. */
public final class KeyDerivationSpec {
}
