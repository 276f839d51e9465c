package app.identity;

/** The key identity the device currently uses. */
public final class ConnectionStateHolder {
    public final KeyIdentity current;

    public ConnectionStateHolder(KeyIdentity current) { this.current = current; }

    /** The current identity when it is of the given type, else null. */
    public KeyIdentity find(KeyType type) {
        return current != null && current.type == type ? current : null;
    }
}
