package app.encoding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An MSL array. */
public final class EntryAdapter {
    public final List<Object> entries;

    public EntryAdapter(Collection<?> values) { this.entries = new ArrayList<>(values); }

    public Object get(int index) { return entries.get(index); }
}
