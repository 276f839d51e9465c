/*
 * Holds one interface-free Apollo object type built at class load, beside a RefHolderAdapter
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD5 {

    public static final RefHolderAdapter Companion = new RefHolderAdapter(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
