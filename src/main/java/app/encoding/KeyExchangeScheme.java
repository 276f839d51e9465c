package app.encoding;

/** An encoding format of MSL objects. */
public final class KeyExchangeScheme {
    public static final KeyExchangeScheme JSON = new KeyExchangeScheme("JSON");
    public static final KeyExchangeScheme CBOR = new KeyExchangeScheme("CBOR");
    /** The format a peer uses when it names none. */
    public static final KeyExchangeScheme DEFAULT = JSON;

    public final String name;

    private KeyExchangeScheme(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
