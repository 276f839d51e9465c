package device.identity;

import android.content.Context;

import app.deviceauth2.WidevineDeviceInfo;
import com.netflix.mediaclient.util.PrefsStore;

/**
 * Makes the device's ESN from its device type, make and model and the Widevine system id that
 * {@link WidevineDeviceInfo#verifyDrmPlugin()} read, and keeps it in the preferences: the ESN an earlier run stored
 * is handed on beside it, so that a change shows.
 */
public final class EsnGenerator {
    static final String PREF_ESN = "device_esn";

    private final Context context;
    private final int deviceType;
    private final WidevineDeviceInfo drm;

    public EsnGenerator(Context context, int deviceType, WidevineDeviceInfo drm) {
        this.context = context;
        this.deviceType = deviceType;
        this.drm = drm;
    }

    public DeviceIdentity prepareIdentity() {
        if (drm.systemId == null || drm.systemId.length == 0) throw new IllegalStateException("no Widevine system id");
        StringBuilder esn = new StringBuilder().append(deviceType).append('-')
                .append(DeviceInfoBase.buildDeviceString().replace(' ', '_')).append('-');
        for (byte b : drm.systemId) esn.append(String.format("%02X", b));
        String stored = PrefsStore.getString(context, PREF_ESN, null);
        PrefsStore.putString(context, PREF_ESN, esn.toString());
        return new DeviceIdentity(esn.toString(), stored);
    }
}
