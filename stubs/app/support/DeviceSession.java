package app.support;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the device's session, named by its ESN. */
public final class DeviceSession {
    public final String esn;

    public DeviceSession(String esn) { this.esn = esn; }
}
