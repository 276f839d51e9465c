package app.keyexchange;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a key exchange scheme bound to the device's session. */
public final class KeyDataType extends KeyRequestType {
    public static final KeyDataType DEVICE_SESSION = new KeyDataType("DEVICE_SESSION");

    private KeyDataType(String name) { super(name); }
}
