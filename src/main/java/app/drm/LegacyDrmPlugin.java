package app.drm;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** The DRM plugin on devices before Android 9. */
public class LegacyDrmPlugin extends DrmPlugin {
    public LegacyDrmPlugin(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
