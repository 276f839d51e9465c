/*
 * Holds one Apollo object type with no interfaces, built at class load beside an ObjectAdapter
 * instance.
 */
package app.graphql.input;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB6 {

    public static final ObjectAdapter Companion = new ObjectAdapter(null);
    public static final ObjectType type = new ObjectType.Builder(JavaFileObjectKt.text("")).build();
}
