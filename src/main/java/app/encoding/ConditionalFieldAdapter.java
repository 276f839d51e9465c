package app.encoding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** MSL field names that CBOR writes as numbers, looked up both ways; names without a number are noted. */
public enum ConditionalFieldAdapter {
    ;

    public static final Map<Integer, ConditionalFieldAdapter> byNumber = new HashMap<>();
    public static final Map<String, ConditionalFieldAdapter> byName = new HashMap<>();
    public static final Set<String> unknownNames = new HashSet<>();

    public final Integer id;

    ConditionalFieldAdapter(int id) { this.id = id; }
}
