/*
 * Holds an interface-free Apollo object type built at class load, beside an EntryType instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderC1 {

    public static final EntryType Companion = new EntryType(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
