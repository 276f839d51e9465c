package app.encoding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** MSL field names that CBOR writes as numbers, looked up both ways; names without a number are noted. */
public enum MslFieldId {
    ;

    public static final Map<Integer, MslFieldId> byNumber = new HashMap<>();
    public static final Map<String, MslFieldId> byName = new HashMap<>();
    public static final Set<String> unknownNames = new HashSet<>();

    public final Integer id;

    MslFieldId(int id) { this.id = id; }
}
