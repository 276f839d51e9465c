/*
 * Creates one Apollo object type with no interfaces when the class loads, next to a
 * ListItemAdapter.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD6 {

    public static final ListItemAdapter Companion = new ListItemAdapter(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
