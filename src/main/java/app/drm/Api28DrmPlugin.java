package app.drm;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** The DRM plugin from Android 9 on, where the MediaDrm is closed rather than released. */
public final class Api28DrmPlugin extends LegacyDrmPlugin {
    public Api28DrmPlugin(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    @Override
    public void close() {
        this.mediaDrm.close();
    }
}
