package y2;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a token response scheme, registered by name. */
public final class Kind {
    public static final Map<String, Kind> registry = new HashMap<>();
}
