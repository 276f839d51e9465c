package app.drm.provision;

import java.util.UUID;

/** Identifiers of the DRM schemes the SDK uses. */
public final class CryptoSchemes {
    /** Widevine's system id. */
    public static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
}
