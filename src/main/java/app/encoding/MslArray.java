/*
 * Holds MSL array values in order, read back by zero-based index.
 */
package app.encoding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An MSL array. */
public final class MslArray {
    public final List<Object> entries;

    /**
     * Copies the values, so later changes to the source collection do not reach entries.
     */
    public MslArray(Collection<?> values) { this.entries = new ArrayList<>(values); }

    public Object get(int index) { return entries.get(index); }
}
