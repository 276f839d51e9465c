package device.identity;

/** The device's ESN, with the one stored by an earlier run (null when there was none). */
public final class DeviceIdentity extends DeviceInfoBase {
    public final String storedEsn;

    public DeviceIdentity(String esn, String storedEsn) {
        super(esn);
        this.storedEsn = storedEsn;
    }

    public String getStoredEsn() { return storedEsn; }

    /** Whether the device had another ESN before. */
    public boolean hasChanged() { return storedEsn != null && !storedEsn.equals(esn); }

    /** The identity the device had before. */
    public DeviceInfoBase getPrevious() { return new DeviceInfoBase(storedEsn); }
}
