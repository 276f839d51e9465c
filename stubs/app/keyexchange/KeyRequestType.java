package app.keyexchange;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a key exchange scheme, registered by name. */
public class KeyRequestType {
    public static final Map<String, KeyRequestType> registry = new HashMap<>();
    public static final KeyRequestType RSA = new KeyRequestType("RSA");
    public static final KeyRequestType EC = new KeyRequestType("EC");

    public final String name;

    protected KeyRequestType(String name) {
        this.name = name;
        registry.put(name, this);
    }
}
