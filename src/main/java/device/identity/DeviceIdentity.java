package device.identity;

/** The device's ESN, with the one stored by an earlier run (null when there was none). */
public final class DeviceIdentity extends DeviceInfoBase {
    public final String storedEsn;

    public DeviceIdentity(String esn, String storedEsn) {
        super(esn);
        this.storedEsn = storedEsn;
    }

    public String getStoredEsn() { return storedEsn; }
}
