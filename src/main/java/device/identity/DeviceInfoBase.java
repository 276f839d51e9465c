package device.identity;

import android.os.Build;

/** The device's identity: its ESN, and a description of the device. */
public class DeviceInfoBase implements IdentityProvider {
    public final String esn;

    public DeviceInfoBase(String esn) { this.esn = esn; }

    @Override
    public String getEsn() { return esn; }

    /** Manufacturer and model of the device. */
    public static String buildDeviceString() { return Build.MANUFACTURER + ' ' + Build.MODEL; }
}
