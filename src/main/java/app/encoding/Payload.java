package app.encoding;

import java.util.HashMap;
import java.util.Map;

/** An MSL object: named values (strings, numbers, booleans, bytes, objects and arrays). */
public final class Payload {
    public final Map<Object, Object> data = new HashMap<>();

    public Payload(Map<?, ?> entries) {
        for (Map.Entry<?, ?> entry : entries.entrySet()) {
            if (!(entry.getKey() instanceof String)) throw new IllegalArgumentException(String.valueOf(entry.getKey()));
            data.put(entry.getKey(), entry.getValue());
        }
    }

    public Object getValue(String key) { return data.get(key); }
}
