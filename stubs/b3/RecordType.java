package b3;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): a user authentication scheme, registered by name. */
public final class RecordType {
    public static final Map<String, RecordType> registry = new HashMap<>();
}
